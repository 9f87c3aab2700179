// Stand-in for OneTrust's headless consent SDK (OTPublishersHeadlessSDK; not served by the registry).
// It fetches no consent configuration: startSDK succeeds at once for the domain it is given. The consent banner is
// due once the SDK runs for a domain until the viewer has chosen; it is a text with "Accept All" and "Reject All"
// over the activity's content, and the choice (1 given, 0 refused) is kept in the SDK's preferences as every
// category's consent; before a choice every category reads "not collected" (-1). The preference centre has no UI:
// opening it dismisses it at once.
package com.onetrust.otpublishers.headless.Public;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.onetrust.otpublishers.headless.Public.DataModel.OTSdkParams;
import com.onetrust.otpublishers.headless.Public.Response.OTResponse;

import java.util.ArrayList;
import java.util.List;

public class OTPublishersHeadlessSDK {
    private static final String CHOICE = "consent_choice";
    private static int logLevel = Log.INFO;
    private final List<OTEventListener> listeners = new ArrayList<>();
    private final SharedPreferences preferences;
    private String domainId;

    public OTPublishersHeadlessSDK(Context context) {
        preferences = context.getSharedPreferences("OTT_DEFAULT_USER", Context.MODE_PRIVATE);
    }

    public static void enableOTSDKLog(int level) {
        logLevel = level;
    }

    public void addEventListener(OTEventListener listener) {
        listeners.add(listener);
    }

    public void startSDK(String storageLocation, String domainId, String language, OTSdkParams params, OTCallback callback) {
        Log.println(logLevel, "OneTrust", "start " + domainId + " " + language);
        this.domainId = domainId;
        callback.onSuccess(new OTResponse("OneTrust", 200, "stand-in: no consent configuration loaded"));
    }

    public int getConsentStatusForGroupId(String groupId) {
        return preferences.getInt(CHOICE, -1);
    }

    public boolean shouldShowBanner() {
        return domainId != null && !preferences.contains(CHOICE);
    }

    public void showBannerUI(AppCompatActivity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        LinearLayout banner = new LinearLayout(activity);
        banner.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(activity);
        text.setText("We use cookies and similar technologies to run the service, measure it and personalise it.");
        banner.addView(text);
        Button accept = new Button(activity);
        accept.setText("Accept All");
        accept.setOnClickListener(v -> choose(content, banner, 1));
        banner.addView(accept);
        Button reject = new Button(activity);
        reject.setText("Reject All");
        reject.setOnClickListener(v -> choose(content, banner, 0));
        banner.addView(reject);
        content.addView(banner, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        accept.requestFocus();
        for (OTEventListener listener : new ArrayList<>(listeners)) listener.onShowBanner();
    }

    private void choose(ViewGroup content, LinearLayout banner, int consent) {
        preferences.edit().putInt(CHOICE, consent).apply();
        content.removeView(banner);
        for (OTEventListener listener : new ArrayList<>(listeners)) {
            if (consent == 1) listener.onBannerClickedAcceptAll();
            else listener.onBannerClickedRejectAll();
            listener.onHideBanner();
            listener.allSDKViewsDismissed("banner");
        }
    }

    public void showPreferenceCenterUI(AppCompatActivity activity) {
        for (OTEventListener listener : new ArrayList<>(listeners)) listener.allSDKViewsDismissed("preferenceCenter");
    }
}
