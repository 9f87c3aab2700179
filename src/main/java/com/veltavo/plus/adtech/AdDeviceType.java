/*
 * Device classes for ad requests, each carrying a fixed device name string; all returns a new
 * array of the three constants in declaration order.
 */
package com.veltavo.plus.adtech;

public enum AdDeviceType {
    MOBILE("dplay-android-phone"),
    TABLET("dplay-android-tablet"),
    TV("dplay-android-tv");

    public final String deviceName;

    private AdDeviceType(String deviceName) {
        this.deviceName = deviceName;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public static final AdDeviceType[] all() {
        return new AdDeviceType[]{MOBILE, TABLET, TV};
    }
}
