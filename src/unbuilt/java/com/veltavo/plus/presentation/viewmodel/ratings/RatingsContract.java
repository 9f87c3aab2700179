package com.veltavo.plus.presentation.viewmodel.ratings;

import com.veltavo.plus.presentation.models.ContentState;
import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState;
import com.veltavo.plus.ui.components.models.ContentRatingModel;

import kotlinx.coroutines.flow.f;
import kotlinx.coroutines.q0;

public interface RatingsContract {

    /**
     * Binds the coroutine scope that the ratings work runs in, before bind is used.
     */
    void bindScope(q0 scope);

    /**
     * Supplies the rating model and the pictorial rating state to render it with.
     */
    void bind(ContentRatingModel ratingModel, PictorialRatingState orientation);

    f<ContentState> getRatings();
}
