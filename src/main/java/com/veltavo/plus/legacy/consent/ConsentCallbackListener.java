/*
 * Turns six banner and preference-centre consent events into one optional callback, so accept,
 * reject and confirm choices all trigger the same action. The callback is given no indication of
 * which choice was made. Every other event keeps the empty handling inherited from
 * OneTrustEventListener.
 */
package com.veltavo.plus.legacy.consent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConsentCallbackListener extends OneTrustEventListener {

    /**
     * May be null, in which case every event is ignored; it can be replaced at any time through
     * setCallback.
     */
    public Function0<Unit> callback;

    //region Consent listeners
    @Override
    public void onBannerClickedAcceptAll() {
        // The field is copied to a local before the null check, so a setCallback(null) made
        // between the check and the call cannot cause a NullPointerException; each handler below
        // follows the same pattern.
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onBannerClickedRejectAll() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onPreferenceCenterAcceptAll() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onPreferenceCenterConfirmChoices() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onPreferenceCenterRejectAll() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    @Override
    public void onVendorConfirmChoices() {
        Function0<Unit> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    //endregion

    public final Function0<Unit> getCallback() {
        return this.callback;
    }

    public final void setCallback(Function0<Unit> callback) {
        this.callback = callback;
    }
}
