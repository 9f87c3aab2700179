/*
 * Supplies a splash options binder that leaves both debug buttons untouched.
 */
package com.veltavo.plus.splash.options.release

import android.widget.Button

import com.veltavo.plus.splash.options.api.SplashOptionsBinder

class ReleaseDebugOptions : SplashOptionsBinder {
    /**
     * Both actions are dropped, so neither button will ever invoke its action.
     */
    override fun bindButtons(
        debugOptionsButton: Button,
        debugSkipButton: Button,
        debugOptionsButtonAction: () -> Unit,
        debugSkipButtonAction: () -> Unit
    ) {
        // do nothing
    }
}
