/*
 * Builds a JSON description of the device for the client model, once per instance: an identifier,
 * the display size and the capabilities gathered from DeviceCapabilities. The identifier prefers
 * the Widevine device-unique ID read through MediaDrm. It falls back to the Android ID when that
 * read fails.
 */
package com.veltavo.luna.utils

import android.content.Context
import android.media.MediaDrm
import android.provider.Settings
import android.util.Base64
import com.veltavo.sonicclient.ObjectMapperFactory
import com.veltavo.sonicclient.model.SDeviceInfo
import com.veltavo.sonicclient.model.SSize
import com.veltavo.utils.DisplaySizeHelper
import timber.log.Timber
import java.util.UUID

class DeviceInfoProvider(
    private val context: Context,
    private val deviceCapabilities: DeviceCapabilities
) {

    /**
     * Computed on first access and then cached. Screen and player both get the full display size.
     */
    val deviceInfoJson: String by lazy {
        SDeviceInfo().also { info ->
            info.drmSupported = true
            info.deviceId = deviceId
            info.screen = screenSize
            info.player = screenSize
            info.hwDecodingCapabilities = deviceCapabilities.getHwDecodingCapabilities()
            info.hdrCapabilities = deviceCapabilities.getHdrCapabilities()
            info.soundCapabilities = deviceCapabilities.getSoundCapabilities()
        }.toJson()
    }

    @Suppress("TooGenericExceptionCaught")
    private val deviceId by lazy {
        try {
            MediaDrm(WIDEVINE_UUID).run {
                // The MediaDrm instance is closed after the property is read, also when reading
                // the property throws.
                try {
                    val wideVineId = getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID)
                    // Flag 0 is Base64.DEFAULT, which ends the output with a line break that the
                    // trim below removes.
                    Base64.encodeToString(wideVineId, 0)
                } finally {
                    close()
                }
            }.trim()
        } catch (error: Throwable) {
            Timber.d("Error while getting device id from Media DRM: ${error.message}")
            readAndroidId()
        }
    }

    private fun readAndroidId(): String = Settings.Secure.getString(
        context.contentResolver,
        Settings.Secure.ANDROID_ID
    )

    private val screenSize by lazy {
        DisplaySizeHelper.getDisplaySize(context).let { point ->
            SSize(point.x, point.y)
        }
    }

    private fun SDeviceInfo.toJson(): String = ObjectMapperFactory.INSTANCE.createObjectMapper().writeValueAsString(this)

    companion object {
        private val WIDEVINE_UUID = UUID(-1301668207276963122L, -6645017420763422227L)
    }
}
