/*
 * Callbacks for PIN pad input: single digits, backspace and submit.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin;

public interface PinPadListener {
    void onDigitEntered(char digit);

    void onBackspace();

    void onSubmit();
}
