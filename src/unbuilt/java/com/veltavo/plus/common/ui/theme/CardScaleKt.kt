package com.veltavo.plus.common.ui.theme

/**
 * Every field, including titleMaxLines and captionMaxLines, goes through scaleBorder with the same
 * factor.
 */
fun CardDimensions.scaleCards(factor: Float): CardDimensions {
    return CardDimensions(
        minWidth = minWidth.scaleBorder(factor),
        idealWidth = idealWidth.scaleBorder(factor),
        maxWidth = maxWidth.scaleBorder(factor),
        textAreaHeight = textAreaHeight.scaleBorder(factor),
        captionAreaHeight = captionAreaHeight.scaleBorder(factor),
        progressBarHeight = progressBarHeight.scaleBorder(factor),
        focusInset = focusInset.scaleBorder(factor),
        focusBorder = focusBorder.scaleBorder(factor),
        verticalSpacing = verticalSpacing.scaleBorder(factor),
        titleMaxLines = titleMaxLines.scaleBorder(factor),
        captionMaxLines = captionMaxLines.scaleBorder(factor)
    )
}
