/*
 * Holds device identity strings, each defaulting to its android.os.Build value so callers can
 * supply others.
 */
package com.veltavo.plus.data.model.events

import android.os.Build

data class EventsBuildInfo(
    val brand: String = Build.BRAND,
    val manufacturer: String = Build.MANUFACTURER,
    val model: String = Build.MODEL,
    val versionRelease: String = Build.VERSION.RELEASE
)
