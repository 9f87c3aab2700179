package com.veltavo.plus.splash.options.api;

import android.widget.Button;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Binds the splash option buttons to their actions.
 */
public interface SplashOptionsBinder {

    /**
     * firstAction goes with primaryButton and secondAction with secondaryButton.
     */
    void bindButtons(Button primaryButton, Button secondaryButton, Function0<Unit> firstAction, Function0<Unit> secondAction);
}
