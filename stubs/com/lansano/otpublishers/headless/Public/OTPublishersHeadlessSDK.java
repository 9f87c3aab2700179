// Stand-in for OneTrust's headless consent SDK (OTPublishersHeadlessSDK; not served by the registry).
// It has no consent UI and fetches no consent configuration: startSDK succeeds at once, no banner is
// due, and no category has a collected consent (-1) until one is recorded.
package com.lansano.otpublishers.headless.Public;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.lansano.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.lansano.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private static int logLevel = Log.INFO;
    private final List<OTEventListener> listeners = new ArrayList<>();

    public OTPublishersHeadlessSDK(Context context) {
    }

    public static void enableOTSDKLog(int level) {
        logLevel = level;
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void startSDK(String storageLocation, String domainId, String language, OTSdkParams params, OTCallback callback) {
        Log.println(logLevel, "OneTrust", "start " + domainId + " " + language);
        callback.onSuccess(new OTResponse("OneTrust", 200, "stand-in: no consent configuration loaded"));
    }

    public int getConsentStatusForGroupId(String groupId) {
        return -1;
    }

    public boolean shouldShowBanner() {
        return false;
    }

    public void showBannerUI(AppCompatActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) listener.allSDKViewsDismissed("banner");
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) listener.allSDKViewsDismissed("preferenceCenter");
    }
}
