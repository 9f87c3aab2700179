/*
 * Moves the HDMI output to a mode at least as large as a requested resolution and reports the
 * outcome through a callback. If the current mode already fits, Success is reported at once.
 * Otherwise the first fitting supported mode is requested on the window, and the outcome arrives
 * later through a display mode change listener.
 */
package com.veltavo.utils.hdmi.mode

import android.content.Context
import android.view.Window
import com.amazon.firetvuhdhelper.DisplayMode
import com.amazon.firetvuhdhelper.UhdHelper
import com.veltavo.utils.log.Logger

class HdmiModeSwitchHandler(
    context: Context,
    private val uhdHelper: UhdHelper = UhdHelper(context)
) : HdmiModeSwitcher {

    override fun setMode(
        supportedMode: DisplayResolution,
        targetWindow: Window,
        result: (HdmiModeSwitcher.ModeResult) -> Unit
    ) {
        when {
            isCurrentModeSupported(supportedMode) -> {
                result(HdmiModeSwitcher.ModeResult.Success)
            }

            else -> {
                val newMode = findSupportedMode(supportedMode)
                if (newMode == null) {
                    result(HdmiModeSwitcher.ModeResult.Unsupported)
                } else {
                    Logger.logMessage("setting HDMI displayMode $newMode")
                    // The listener is registered before the mode is set, so the change that the
                    // request triggers is observed.
                    requestCurrentMode(newMode.modeId, result)
                    uhdHelper.setPreferredDisplayModeId(targetWindow, newMode.modeId, false)
                }
            }
        }
    }

    /**
     * Returns the first fitting mode in the helper's order and logs each mode it checks; a null
     * list gives null.
     */
    private fun findSupportedMode(requiredResolution: DisplayResolution): DisplayMode? {
        val array = uhdHelper.getSupportedModes() ?: return null
        array.forEach {
            Logger.logMessage("supported HDMI mode $it")
            if (it.supports(requiredResolution)) return it
        }
        return null
    }

    private fun isCurrentModeSupported(supportedMode: DisplayResolution): Boolean {
        val mode = uhdHelper.getMode()
        return mode != null && mode.supports(supportedMode)
    }

    /**
     * A mode fits when both physical sides are at least the requested ones: 3840x2160 fits Uhd4k,
     * while 1920x1080 does not.
     */
    private fun DisplayMode.supports(requestedResolution: DisplayResolution): Boolean {
        return physicalHeight >= requestedResolution.height &&
            physicalWidth >= requestedResolution.width
    }

    private fun requestCurrentMode(
        requestedMode: Int,
        checkCurrentMode: (HdmiModeSwitcher.ModeResult) -> Unit
    ) {
        uhdHelper.registerDisplayModeChangeListener { setMode ->
            val currentMode: DisplayMode? = uhdHelper.getMode()
            // Both modes null gives Unavailable, and a known current mode with another id gives
            // Mismatch. Anything else gives Success, including a null current mode alongside a
            // reported one.
            when {
                setMode == null && currentMode == null -> {
                    checkCurrentMode(HdmiModeSwitcher.ModeResult.Unavailable)
                }

                currentMode != null && currentMode.modeId != requestedMode -> {
                    checkCurrentMode(HdmiModeSwitcher.ModeResult.Mismatch)
                }

                else ->
                    checkCurrentMode(HdmiModeSwitcher.ModeResult.Success)
            }
        }
    }
}
