package com.veltavo.playerview

import android.content.res.Resources

/**
 * Density-independent pixels to pixels on this device's screen.
 */
fun dpToPixels(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
