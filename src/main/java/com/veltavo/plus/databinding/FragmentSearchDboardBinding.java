/*
 * Binds the search layout, a LinearLayout root holding two ComposeView hosts and one AtomText.
 * bind resolves the search bar, the no-results text and the board in that order and builds the
 * binding only when all three exist. Callers can therefore set content on both Compose hosts
 * without null checks.
 */
package com.veltavo.plus.databinding;

import android.view.View;
import android.widget.LinearLayout;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.veltavo.discoveryplus.androidtv.R;
import com.veltavo.plus.ui.components.views.atom.AtomText;

/**
 * Binding for layout/fragment_search_dboard.xml: the search screen with its Compose search bar and
 * results board, and the no-results text.
 */
public final class FragmentSearchDboardBinding implements ViewBinding {
    private final LinearLayout rootView;
    /**
     * Only a host view. Nothing in this class sets its Compose content.
     */
    public final ComposeView searchBar;
    public final AtomText noResultsText;
    /**
     * A second Compose host, resolved last, so its absence is reported only after the other two
     * lookups succeed.
     */
    public final ComposeView dboard;

    private FragmentSearchDboardBinding(LinearLayout rootView, ComposeView searchBar, AtomText noResultsText, ComposeView dboard) {
        this.rootView = rootView;
        this.searchBar = searchBar;
        this.noResultsText = noResultsText;
        this.dboard = dboard;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /** Looks each view up below the root in order; the first one missing is named in the exception. */
    public static FragmentSearchDboardBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.searchBar;
            ComposeView searchBar = ViewBindings.findChildViewById(rootView, id);
            if (searchBar == null) {
                break missingId;
            }
            id = R.id.noResultsText;
            AtomText noResultsText = ViewBindings.findChildViewById(rootView, id);
            if (noResultsText == null) {
                break missingId;
            }
            id = R.id.dboard;
            ComposeView dboard = ViewBindings.findChildViewById(rootView, id);
            if (dboard == null) {
                break missingId;
            }
            return new FragmentSearchDboardBinding((LinearLayout) rootView, searchBar, noResultsText, dboard);
        }
        // Example: if only dboard is missing, id was last set to R.id.dboard, so the message names
        // it even though searchBar and noResultsText were found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
