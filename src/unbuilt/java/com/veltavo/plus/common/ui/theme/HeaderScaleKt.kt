package com.veltavo.plus.common.ui.theme

/**
 * All four fields, text size included, are scaled through scaleBorder.
 */
fun HeaderDimensions.scaleHeader(factor: Float): HeaderDimensions {
    return HeaderDimensions(
        iconSize = iconSize.scaleBorder(factor),
        horizontalPadding = horizontalPadding.scaleBorder(factor),
        verticalPadding = verticalPadding.scaleBorder(factor),
        titleTextSize = titleTextSize.scaleBorder(factor),
    )
}
