/*
 * Reports fixed build metadata: an integer version code, a version name and the build type.
 */
package com.veltavo.plus.utils;

public final class BuildInfo {
    public final int getVersionCode() {
        return 1604874972;
    }

    public final String getVersionName() {
        return "17.0.1";
    }

    public final String getBuildType() {
        return "release";
    }
}
