/*
 * Scales one card's dimensions into a new CardDimensions, and AppDimensionsCards.scale calls it
 * for each of its ten cards.
 */
package com.veltavo.plus.common.ui.theme

/**
 * Every field, logo sizes and spacings included, goes through scaleBorder with the same factor.
 */
fun CardDimensions.scaleCards(factor: Float): CardDimensions {
    // Named arguments tie each scaled value to its own field, so reordering CardDimensions's
    // parameters cannot misplace a width or height.
    return CardDimensions(
        width = width.scaleBorder(factor),
        height = height.scaleBorder(factor),
        cardPaddingStart = cardPaddingStart.scaleBorder(factor),
        cardPaddingTop = cardPaddingTop.scaleBorder(factor),
        cardPaddingEnd = cardPaddingEnd.scaleBorder(factor),
        thumbnailLimit = thumbnailLimit.scaleBorder(factor),
        metadataMargin = metadataMargin.scaleBorder(factor),
        metadataFieldsVerticalSpacing = metadataFieldsVerticalSpacing.scaleBorder(factor),
        widthChannelLogo = widthChannelLogo.scaleBorder(factor),
        heightChannelLogo = heightChannelLogo.scaleBorder(factor),
        heightBrandingLogo = heightBrandingLogo.scaleBorder(factor)
    )
}
