/*
 * Abstract ViewModel exposing pictorial rating state as a flow for the UI to collect.
 */
package com.veltavo.plus.presentation.viewmodel.ratings;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.presentation.viewmodel.ratings.models.PictorialRatingState;

import kotlinx.coroutines.flow.Flow;

public abstract class RatingsViewModelBase extends ViewModel {

    public abstract Flow<PictorialRatingState> getRatingsState();


}
