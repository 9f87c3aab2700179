package com.brightline.blsdk.BLCore;

/**
 * The host's listener for the SDK: set-up, manifest, ad and web view events.
 */
public interface CoreEventListener {
    void onInit(String sdkVersion);

    void onInitializationError(String sdkVersion, String message);

    void onManifestRequested();

    void onManifestLoaded();

    void onManifestUnavailable();

    void onAdRequested();

    void onAdUnavailable();

    /** The ad's page has loaded. */
    void onAdImpression();

    void onAdShown();

    void onAdClosed();

    void onAdAccepted();

    void onAdEnded();

    void onAdExpanded();

    void onAdCompleted();

    void onAdFinished();

    void onAdError(String error);

    /** The page raised a custom event, such as a conversion. */
    void onEventRaised(String eventName);
}
