package com.crowdin.platform;

import android.content.Context;

/**
 * Stand-in for Crowdin's over-the-air strings SDK (not served): no translations are downloaded,
 * so a wrapped context reads the strings the app ships in its resources.
 */
public final class Crowdin {
    private static CrowdinConfig config;

    private Crowdin() {
    }

    public static void init(Context context, CrowdinConfig crowdinConfig) {
        config = crowdinConfig;
    }

    public static boolean isInitialized() {
        return config != null;
    }

    public static Context wrapContext(Context context) {
        return context;
    }
}
