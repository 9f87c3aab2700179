package com.veltavo.plus.common.ui.theme

/**
 * All four fields, image size included, are scaled through scaleBorder.
 */
fun HeaderDimensions.scaleHeader(factor: Float): HeaderDimensions {
    return HeaderDimensions(
        width = width.scaleBorder(factor),
        height = height.scaleBorder(factor),
        imageSize = imageSize.scaleBorder(factor),
        paddingInner = paddingInner.scaleBorder(factor),
    )
}
