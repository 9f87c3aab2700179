/*
 * Reports the full physical display size in pixels, including system bars, from the default
 * display's real size; each access looks up the window service and fills a new Point.
 */
package com.veltavo.mux.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class ScreenSize(val context : Context) : ViewportSize {
    override fun getWidth(): Int {
        return realSize.x
    }

    override fun getHeight(): Int {
        return realSize.y
    }

    val windowManager : WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    val realSize: Point
        get() = Point().apply {
            windowManager.defaultDisplay.getRealSize(this)
        }
}
