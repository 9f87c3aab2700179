/*
 * Contract for a ratings component that runs in a coroutine scope supplied by its owner, is fed a
 * rating model plus pictorial rating state, and publishes content state as a flow.
 */
package com.veltavo.plus.presentation.viewmodel.ratings;

import com.veltavo.plus.presentation.models.ContentState;
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState;
import com.veltavo.plus.ui.components.models.ContentRatingModel;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.CoroutineScope;

public interface RatingsContract {

    void bindScope(CoroutineScope scope);

    void bind(ContentRatingModel ratingModel, PictorialRatingState orientation);

    Flow<ContentState> getRatings();
}
