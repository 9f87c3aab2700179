/*
 * Chooses the search screen Fragment class from a feature-availability result. Only an Enabled
 * value selects SearchDboardFragment; any other value, or a failure, selects SearchFragment.
 */
package com.veltavo.plus.presentation.mappers;

import androidx.fragment.app.Fragment;

import com.veltavo.plus.data.models.FeatureAvailability;
import com.veltavo.plus.presentation.fragments.SearchDboardFragment;
import com.veltavo.plus.presentation.fragments.SearchFragment;

import kotlin.Result;

public final class SearchFragmentMapper implements FragmentClassMapper {
    @Override
    public Class<? extends Fragment> mapToFragmentClass(Object result) {
        // result holds a Kotlin Result value. A failure falls back to SearchFragment.
        if (!(result instanceof Result.Failure)) {
            // A successful value must be a FeatureAvailability or null: null passes the cast and
            // fails instanceof, giving SearchFragment, while any other type makes the cast throw.
            if ((FeatureAvailability) result instanceof FeatureAvailability.Enabled) {
                return SearchDboardFragment.class;
            }
            return SearchFragment.class;
        }
        return SearchFragment.class;
    }
}
