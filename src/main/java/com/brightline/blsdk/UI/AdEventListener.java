package com.brightline.blsdk.UI;

/**
 * Receives the commands the ad's page sends through the web view bridge.
 */
public interface AdEventListener {
    void onOverlayOpen();

    void onOverlayClose();

    void onMicrositeOpen();

    void onMicrositeClose();

    void onSelectorOpen();

    void onSelectorComplete();

    void onEventRaised(String eventName);

    void onAdLoaded();

    void onAdUnavailable();

    void onError(String error);
}
