/*
 * Device categories, with a helper that returns a new array of all three in declared order.
 */
package com.veltavo.newCommons;

public enum DeviceType {
    TELEVISION,
    TABLET,
    MOBILE;

    public static final DeviceType[] getAllDeviceTypes() {
        return new DeviceType[] { TELEVISION, TABLET, MOBILE };
    }
}
