/*
 * Ad platforms, each carrying a lowercase name string and a flag for TV capability; only ANDROIDTV
 * and FIRETV are marked TV-capable.
 */
package com.veltavo.adtech.common.models;

public enum AdPlatform {
    ALEXA("alexa", false),
    ANDROID("android", false),
    ANDROIDTV("androidtv", true),
    FIRETV("firetv", true),
    /**
     * FIREOS and DIRECTTV have name strings that differ from their constant names, so the constant
     * name cannot stand in for platformName.
     */
    FIREOS("firetablet", false),
    CHROMECAST("chromecast", false),
    DIRECTTV("directv", false),
    CHARTER("charter", false);

    public final String platformName;
    public final boolean tvCapable;

    AdPlatform(String platformName, boolean tvCapable) {
        this.platformName = platformName;
        this.tvCapable = tvCapable;
    }

    public final String getPlatformName() {
        return this.platformName;
    }

    public final boolean isTvCapable() {
        return this.tvCapable;
    }
}
