/*
 * Publishes content-rating states as one-shot LiveData events: the first prompt sends the loading
 * state and the second sends the hidden state.
 */
package com.veltavo.plus.presentation.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.veltavo.newCommons.event.OneShotEvent;
import com.veltavo.plus.presentation.models.ContentRatingState;

public final class PromptViewModel extends ViewModel {

    public final MutableLiveData<OneShotEvent<ContentRatingState>> stateEvents = new MutableLiveData<>();


    public final LiveData<OneShotEvent<ContentRatingState>> getState() {
        return this.stateEvents;
    }

    public final void showFirstPrompt() {
        // postValue may be called from any thread; if both prompts are posted before the main
        // thread runs, observers see only the later value.
        this.stateEvents.postValue(new OneShotEvent<>(ContentRatingState.ContentRatingLoading.INSTANCE));
    }

    public final void showSecondPrompt() {
        this.stateEvents.postValue(new OneShotEvent<>(ContentRatingState.ContentRatingHidden.INSTANCE));
    }


}
