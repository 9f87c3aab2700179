package com.veltavo.plus.common.ui.theme

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import kotlin.math.roundToInt

/** Sizes the views that host Compose cards: a theme dimension scaled by the font scale, in the screen's pixels. */
object ThemeBorders {
    fun scaleByFontScale(size: Dp, fontScale: Float): Dp = size.scaleBorder(fontScale)

    fun toPx(size: Dp): Int = (size.value * Resources.getSystem().displayMetrics.density).roundToInt()
}
