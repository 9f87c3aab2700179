/*
 * Classifies the activity's current window width in dp: under 550 is SMALL, under 840 is MEDIUM,
 * otherwise LARGE. For example, 1080 px at density 2.625 is about 411 dp, which gives SMALL.
 */
package com.veltavo.luna.utils

import android.app.Activity
import androidx.window.layout.WindowMetricsCalculator
import com.veltavo.plus.layouts.presentation.models.CardSize

internal fun Activity.windowSizeClass(): CardSize {
    val windowSizeClass = WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(this)
    val windowDpWidth = resources.displayMetrics.run {
        windowSizeClass.bounds.width() / density
    }
    return when {
        windowDpWidth < 550f -> CardSize.SMALL
        windowDpWidth < 840f -> CardSize.MEDIUM
        else -> CardSize.LARGE
    }
}
