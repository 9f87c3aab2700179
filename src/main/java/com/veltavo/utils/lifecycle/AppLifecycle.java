package com.veltavo.utils.lifecycle;

/** Exposes whether the app is currently in the foreground.
 */
public final class AppLifecycle {
    /**
     * Static, so every caller shares one flag; it starts as foreground until told otherwise.
     */
    public static boolean foreground = true;

    public static final AppLifecycle INSTANCE = new AppLifecycle();

    /* Set to true when the application is in the foreground, false otherwise. */
    public final void setForeground(boolean isForeground) {
        foreground = isForeground;
    }

    public final boolean isActive() {
        return foreground;
    }

    /* Check if the application is currently shown.*/
    public final boolean isForeground() {
        return foreground;
    }

    /* Check if the application is in the background. */
    public final boolean isInBackground() {
        // Always the inverse of isActive, which reads the same flag as isForeground.
        if (isActive()) {
            return false;
        } else {
            return true;
        }
    }

}
