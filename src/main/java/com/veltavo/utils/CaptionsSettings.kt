/*
 * Reports whether captions are on: an override set through setEnabledOverride wins over the system
 * CaptioningManager setting, and false is the default.
 */
package com.veltavo.utils

import android.content.Context
import android.view.accessibility.CaptioningManager

class CaptionsSettings(context: Context) {
    private val captioningManager = context.getSystemService(Context.CAPTIONING_SERVICE) as CaptioningManager?
    private var enabledOverride: Boolean? = null

    fun isCaptionsEnabled() = enabledOverride ?: captioningManager?.isEnabled ?: false

    fun setEnabledOverride(enabled: Boolean) {
        enabledOverride = enabled
    }
}
