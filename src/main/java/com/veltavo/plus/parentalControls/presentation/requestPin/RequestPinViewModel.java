/*
 * Abstract view model for a PIN request screen: it exposes UI state and events as flows, and
 * accepts input as single digits, a whole PIN string, a submit or a clear.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestEvent;
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestState;

import kotlinx.coroutines.flow.Flow;

public abstract class RequestPinViewModel extends ViewModel {
    public abstract Flow<PinRequestState> getUiState();

    public abstract Flow<PinRequestEvent> getEvents();

    public abstract void onSubmit();

    public abstract void onClear();

    public abstract void onDigitEntered(char digit);

    public abstract void onPinEntered(String pin);
}
