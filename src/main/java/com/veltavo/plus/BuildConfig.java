package com.veltavo.plus;

/**
 * The build's constants for the Android TV app (what an Android build generates as BuildConfig): a release
 * build for Android TV, not Amazon's OS and not a phone.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String BUILD_TYPE = "release";
    public static final boolean TERRITORY_SELECTION_ENABLED = false;
    public static final boolean VALIDATE_ALL_PASSWORD_FIELDS = true;
    public static final boolean amazonOS = false;
    public static final boolean mobileFormFactor = false;

    private BuildConfig() {
    }
}
