package com.brightline.blsdk.BLUtil;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.lang.ref.WeakReference;

/**
 * Whether the device is online, and the device's own id.
 */
public class NetworkUtils {

    /**
     * False when the context is gone or no network is connected.
     */
    public static boolean isNetworkAvailable(WeakReference<Context> context) {
        Context ctx = context != null ? context.get() : null;
        if (ctx == null) {
            return false;
        }
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
