/*
 * Reads the cast application id from the app's manifest meta-data under a fixed key, and returns
 * null when that key is absent.
 */
package com.veltavo.player.cast.utils

import android.content.Context
import android.content.pm.PackageManager

class CastAppIdProvider(private val context: Context) {
    fun getCastAppId(): String? {
        return context
            .packageManager
            .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData
            .getString("com.veltavo.player.cast.id")
    }
}
