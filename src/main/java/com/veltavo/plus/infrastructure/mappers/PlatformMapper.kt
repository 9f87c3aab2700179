/*
 * Chooses a platform label: the Android enum name when flagged, otherwise the caller's value
 * unchanged.
 */
package com.veltavo.plus.infrastructure.mappers

import com.veltavo.newCommons.Platform

public class PlatformMapper(private val isAndroid: Boolean) {
    public fun mapPlatform(inPlatform: String): String {
        return if (isAndroid) Platform.ANDROID.name else inPlatform
    }
}
