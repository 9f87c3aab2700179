/*
 * Returns the current display mode size in pixels through ExoPlayer's Util, wrapped in an object.
 */
package com.veltavo.utils

import android.content.Context
import android.graphics.Point
import com.google.android.exoplayer2.util.Util

internal object DisplaySizeHelper {
    fun getDisplaySize(context: Context): Point {
        return Util.getCurrentDisplayModeSize(context)
    }
}
