package com.veltavo.mux.utils

import android.content.Context
import android.graphics.Point
import android.view.WindowManager

class ScreenSize(val context : Context) : ViewportSize {
    override fun getWidth(): Int {
        // Width comes from the y coordinate of the display size and height from x, so the two
        // values are swapped relative to the Point.
        return realSize.y
    }

    override fun getHeight(): Int {
        return realSize.x
    }

    val windowManager : WindowManager
        get() = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

    /**
     * Each read queries the display again, so rotation changes show up.
     */
    val realSize: Point
        get() = Point().apply {
            windowManager.defaultDisplay.getRealSize(this)
        }
}
