/*
 * Process-wide player settings holder: setContext stores a context in static fields shared by
 * every instance and opens a private shared preferences file from it, after which
 * isStreamOverMobileNetwork reads a stored flag.
 */
package com.veltavo.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** Play settings for the player itself.
 */
public final class AppSettings {

    public static Context context;
    public static SharedPreferences sharedPreferences;

    public static final AppSettings INSTANCE = new AppSettings();

    public final void setContext(Context context) {
        this.context = context;
        // A null context also clears the preferences, so later reads fall back to their defaults.
        sharedPreferences = context != null ? context.getSharedPreferences(PLAYER_DYNAMIC_SETTINGS_PREF, Context.MODE_PRIVATE) : null;
    }

    public final Context getContext() {
        return context;
    }

    public final boolean isStreamOverMobileNetwork() {
        // Returns true both when no preferences are open and when the key was never written.
        return sharedPreferences != null ? sharedPreferences.getBoolean(STREAM_OVER_MOBILE_NETWORK, true) : true;
    }

    private static final String PLAYER_DYNAMIC_SETTINGS_PREF = "PLAYER_DYNAMIC_SETTINGS_PREF";
    private static final String STREAM_OVER_MOBILE_NETWORK = "STREAM_OVER_MOBILE_NETWORK";
}
