package com.veltavo.start;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.security.ProviderInstaller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The device's Google Play services (the host's part, robolectric.properties names it): they install the security
 * provider the app asks for and answer on the main thread, as on a TV with Play services.
 */
@Implements(ProviderInstaller.class)
public class PlayServicesProviderInstaller {
    @Implementation
    protected static void installIfNeededAsync(Context context, ProviderInstaller.ProviderInstallListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onProviderInstalled);
    }
}
