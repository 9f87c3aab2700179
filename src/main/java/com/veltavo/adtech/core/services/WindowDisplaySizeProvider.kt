/*
 * Reports the display's real size in pixels as a Dims of x and y, read afresh on each call.
 */
package com.veltavo.adtech.core.services

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import com.veltavo.adtech.common.Dims

class WindowDisplaySizeProvider(
    private val context: Context,
    private val point: Point = Point()
) : ConfigSource {

    override fun getConfig(): Dims {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealSize(point)
        return Dims(point.x, point.y)
    }
}
