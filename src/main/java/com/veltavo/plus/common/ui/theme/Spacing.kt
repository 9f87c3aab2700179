/*
 * Defines the seven spacing steps, from 2 to 24 dp by default, and scales them together into a new
 * Spacing.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Its xs is the default fontSize of AppDimensions; scale passes values positionally, in field
 * order.
 */
data class Spacing(
    val xxs: Dp = 2.dp,
    val xs: Dp = 4.dp,
    val s: Dp = 8.dp,
    val m: Dp = 12.dp,
    val l: Dp = 16.dp,
    val xl: Dp = 20.dp,
    val xxl: Dp = 24.dp
) {
    /** Every gap scaled by the same factor. */
    fun scale(factor: Float): Spacing = Spacing(
        xxs.scaleBorder(factor), xs.scaleBorder(factor), s.scaleBorder(factor), m.scaleBorder(factor),
        l.scaleBorder(factor), xl.scaleBorder(factor), xxl.scaleBorder(factor)
    )
}
