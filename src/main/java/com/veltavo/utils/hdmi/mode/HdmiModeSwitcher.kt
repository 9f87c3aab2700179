/*
 * Contract for switching a window's display mode to fit a resolution, with the outcome delivered
 * to the callback as one of four results.
 */
package com.veltavo.utils.hdmi.mode

import android.view.Window

interface HdmiModeSwitcher {
    fun setMode(
        supportedMode: DisplayResolution,
        targetWindow: Window,
        result: (ModeResult) -> Unit
    )

    sealed class ModeResult {
        object Unsupported : ModeResult()
        object Unavailable : ModeResult()
        object Mismatch : ModeResult()
        object Success : ModeResult()
    }
}
