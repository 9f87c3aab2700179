/*
 * Supported platforms, with a helper that returns a new array of all five in declared order.
 */
package com.veltavo.newCommons;

public enum Platform {
    ANDROID,
    ANDROIDTV,
    FIREOS,
    FIRETV,
    DIRECTV;

    public static final Platform[] getAllPlatforms() {
        return new Platform[] { ANDROID, ANDROIDTV, FIREOS, FIRETV, DIRECTV };
    }
}
