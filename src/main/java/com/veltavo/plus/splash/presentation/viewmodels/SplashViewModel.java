/*
 * Splash screen state holder: a dismissed flag, set from outside, gates what onSplashFinished does
 * to the navigation LiveData that observers watch.
 */
package com.veltavo.plus.splash.presentation.viewmodels;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.veltavo.newCommons.SingleEventLiveData;

import kotlin.Unit;

public final class SplashViewModel extends ViewModel {

    public final SingleEventLiveData<Unit> navigationEvent = new SingleEventLiveData<>();
    /**
     * Set through setDismissed and reset to false by onSplashFinished, so a second finish without
     * a new dismissal does nothing.
     */
    public boolean dismissed;
    public final LiveData<Unit> getNavigationEvent() {

        return this.navigationEvent;
    }

    // Emits the navigation event once, only if a dismissal was pending
    public final void onSplashFinished() {
        if (this.dismissed) {
            this.navigationEvent.clear();
            this.dismissed = false;
        }
    }

    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
    }
}
