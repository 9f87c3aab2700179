/*
 * Sends VAST tracking requests and parses a response into a CompanionAd. fireTrackingUrls posts to
 * each URL with a null body through VolleyClient, passing this object as the callback, whose
 * onResponse ignores the reply. parseResponse hands the parsed JSON to the CompanionAd it holds,
 * which keeps its companion JSON only when the required keys exist.
 */
package com.brightline.blsdk.Vast;

import com.brightline.blsdk.BLNetworking.JsonCallback;
import com.brightline.blsdk.BLNetworking.VolleyClient;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONArray;
import org.json.JSONObject;

@Instrumented
public class VastTracker implements JsonCallback {

    public CompanionAd companion = new CompanionAd();

    public VastTracker() {
    }

    public CompanionAd getCompanion() {
        return companion;
    }

    public void fireTrackingUrls(JSONArray jarr) {

        try {
            // The try wraps the whole loop, so the first entry that fails to read or post stops
            // the remaining URLs from being fired.
            for (int i = 0; i < jarr.length(); ++i) {
                String url = jarr.getString(i);
                VolleyClient.getInstance().postJson(url, null, this, 0);
            }
        } catch (Exception e) {
        }
    }

    public void parseResponse(String response) {

        try {
            // A response that is not valid JSON throws before parseCompanion runs, leaving the
            // companion from any earlier parse in place.
            companion.parseCompanion(new JSONObject(response));
            JSONObject recipe = companion.getCompanion();
            JSONObjectInstrumentation.toString(recipe);
        } catch (Exception e) {
        }
    }

    @Override
    public void onResponse(String response) {

    }
}
