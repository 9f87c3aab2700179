package com.veltavo.common.system

import android.os.Build

/**
 * Android Device Info
 */
class DeviceInfo2 {
    /**
     * Companion object, so callers read manufacturer without an instance. Build is read on every
     * access.
     */
    companion object {
        /**
         * Manufacture Name of the Android Device
         */
        val manufacturer get() = Build.MANUFACTURER
    }
}
