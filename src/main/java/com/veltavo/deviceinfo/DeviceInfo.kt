/*
 * Implements DeviceCapability and takes a context and device model at construction; its companion
 * object is empty.
 */
package com.veltavo.deviceinfo

import android.content.Context
import com.veltavo.utils.DeviceModel
import com.veltavo.videoplayer.common.playbackinfo.device.DeviceCapability

class DeviceInfo(context: Context, buildInfo: DeviceModel) :
    DeviceCapability {

    companion object {
    }

}
