// Stand-in for FirebaseCrashlytics (firebase-crashlytics; its runtime needs Firebase core, which is not served):
// a crash reporter that keeps its custom keys and log lines and writes each recorded exception, with them, to the
// device log. Nothing is sent.
package com.google.firebase.crashlytics;

import android.util.Log;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseCrashlytics {
    private static final String TAG = "FirebaseCrashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private final Map<String, String> keys = new LinkedHashMap<>();
    private final List<String> logs = new ArrayList<>();

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public synchronized void setCustomKey(String key, String value) {
        keys.put(key, value);
    }

    public synchronized void log(String message) {
        logs.add(message);
    }

    public synchronized void recordException(Throwable throwable) {
        Log.e(TAG, "non-fatal, keys " + keys + ", log " + logs, throwable);
        logs.clear();
    }
}
