/*
 * Returns the device model string from Build.MODEL through an instance method.
 */
package com.veltavo.utils

import android.os.Build

class DeviceModel {

    fun getModel(): String {
        return Build.MODEL
    }
}
