/*
 * Defines the seven element sizes, from 20 to 96 dp by default, and scales them together into a
 * new Size.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * scale passes values positionally, so the fields must stay in this declaration order.
 */
data class Size(
    val xxs: Dp = 20.dp,
    val xs: Dp = 24.dp,
    val s: Dp = 32.dp,
    val m: Dp = 40.dp,
    val l: Dp = 48.dp,
    val xl: Dp = 64.dp,
    val xxl: Dp = 96.dp
) {
    /** Every size scaled by the same factor. */
    fun scale(factor: Float): Size = Size(
        xxs.scaleBorder(factor), xs.scaleBorder(factor), s.scaleBorder(factor), m.scaleBorder(factor),
        l.scaleBorder(factor), xl.scaleBorder(factor), xxl.scaleBorder(factor)
    )
}
