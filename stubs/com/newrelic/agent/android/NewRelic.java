// Stand-in for New Relic's agent entry point (com.newrelic.agent:android-agent, not served by the registry).
// Nothing is sent anywhere: custom events and breadcrumbs are written to the log; the agent counts as started
// once start() was called.
package com.newrelic.agent.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class NewRelic {
    private static final String TAG = "NewRelic";
    private static boolean started;
    private final String token;

    private NewRelic(String token) {
        this.token = token;
    }

    public static NewRelic withApplicationToken(String token) {
        return new NewRelic(token);
    }

    public void start(Context context) {
        started = token != null && !token.isEmpty();
    }

    public static boolean isStarted() {
        return started;
    }

    public static boolean recordCustomEvent(String eventType, String eventName, Map<String, ?> attributes) {
        Log.i(TAG, eventType + " " + eventName + " " + attributes);
        return started;
    }

    public static boolean recordBreadcrumb(String name, Map<String, ?> attributes) {
        Log.i(TAG, "breadcrumb " + name + " " + attributes);
        return started;
    }

    public static boolean recordHandledException(Exception exception, Map<String, ?> attributes) {
        Log.w(TAG, "handled " + attributes, exception);
        return started;
    }
}
