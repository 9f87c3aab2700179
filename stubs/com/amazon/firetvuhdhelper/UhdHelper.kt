// Stand-in for Amazon's Fire TV UHD helper (com.amazon.firetvuhdhelper, not served): reads the
// display's modes and asks the window for one through Android's own display-mode API.
package com.amazon.firetvuhdhelper

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import android.view.Display
import android.view.Window

/** One mode the display can run in. */
class DisplayMode(val modeId: Int, val physicalWidth: Int, val physicalHeight: Int) {
    override fun toString() = "$modeId: ${physicalWidth}x$physicalHeight"
}

class UhdHelper(context: Context) {
    private val displayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private val display: Display? get() = displayManager.getDisplay(Display.DEFAULT_DISPLAY)

    /** The modes the display supports, or null when there is no display. */
    fun getSupportedModes(): Array<DisplayMode>? = display?.supportedModes?.map { it.toDisplayMode() }?.toTypedArray()

    /** The mode the display runs in now, or null when there is no display. */
    fun getMode(): DisplayMode? = display?.mode?.toDisplayMode()

    /** Asks for [modeId] on [window]; [allowOverride] is kept for callers, the window decides. */
    fun setPreferredDisplayModeId(window: Window, modeId: Int, @Suppress("UNUSED_PARAMETER") allowOverride: Boolean) {
        window.attributes = window.attributes.apply { preferredDisplayModeId = modeId }
    }

    /** Calls [listener] once, with the display's mode, the next time the display changes. */
    fun registerDisplayModeChangeListener(listener: (DisplayMode?) -> Unit) {
        displayManager.registerDisplayListener(object : DisplayManager.DisplayListener {
            override fun onDisplayAdded(displayId: Int) {}
            override fun onDisplayRemoved(displayId: Int) {}
            override fun onDisplayChanged(displayId: Int) {
                if (displayId != Display.DEFAULT_DISPLAY) return
                displayManager.unregisterDisplayListener(this)
                listener(getMode())
            }
        }, Handler(Looper.getMainLooper()))
    }

    private fun Display.Mode.toDisplayMode() = DisplayMode(modeId, physicalWidth, physicalHeight)
}
