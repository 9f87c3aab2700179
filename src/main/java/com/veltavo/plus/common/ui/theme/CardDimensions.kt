/*
 * Holds a card's size, padding and logo measurements; layout fields default to 0.dp, so only
 * metadata spacing and logo sizes start nonzero.
 */
package com.veltavo.plus.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

public data class CardDimensions(
    val width: Dp = 0.dp,
    val height: Dp = 0.dp,
    val cardPaddingStart: Dp = 0.dp,
    val cardPaddingTop: Dp = 0.dp,
    val cardPaddingEnd: Dp = 0.dp,
    val thumbnailLimit: Dp = 0.dp,
    val metadataMargin: Dp = 16.dp,
    val metadataFieldsVerticalSpacing: Dp = 2.dp,
    val widthChannelLogo: Dp = 44.dp,
    val heightChannelLogo: Dp = 33.dp,
    val heightBrandingLogo: Dp = 24.dp
)
