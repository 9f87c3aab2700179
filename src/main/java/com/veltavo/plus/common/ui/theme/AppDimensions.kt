/*
 * Holds the dimension groups; scale builds a new set by scaling each group with one factor.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp

class AppDimensions(
    val spacing: Spacing,
    val sizes: Size,
    val cards: AppDimensionsCards,
    val headers: AppDimensionsHeaders,
    val fontSize: Dp = spacing.xs
) {
    /**
     * fontSize is passed on explicitly, so a custom value survives scaling instead of resetting to
     * spacing.xs.
     */
    fun scale(factor: Float): AppDimensions = AppDimensions(
        spacing = spacing.scale(factor),
        sizes = sizes.scale(factor),
        headers = headers.scale(factor),
        cards = cards.scale(factor),
        fontSize = fontSize.scaleBorder(factor)
    )
}
