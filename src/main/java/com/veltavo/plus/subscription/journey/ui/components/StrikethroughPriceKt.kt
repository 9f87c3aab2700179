/*
 * Draws a price with a thin divider across its vertical centre, so the price reads as struck
 * through. A Box stacks the HTML-rendered price text and the divider, and both get test tags so UI
 * tests can locate them.
 */
package com.veltavo.plus.subscription.journey.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.width
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.TextUnit
import com.veltavo.plus.common.ui.components.text.renderHtml
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.Price

/**
 * Colour and font size fall back to the theme's secondary text colour and body size, so callers
 * usually pass only the price.
 */
@Composable
fun StrikethroughPrice(
    modifier: Modifier = Modifier,
    price: Price,
    color: Color = AppTheme.colors.textSecondary,
    fontSize: TextUnit = AppTheme.typography.body.fontSize,
) {
    // The minimum intrinsic width keeps the divider as wide as the price text.
    Box(modifier = modifier.width(IntrinsicSize.Min)) {
        // The text is the Box's first child, so the divider that follows is drawn on top of it.
        renderHtml(
            price.platformFormattedPrice,
            Modifier.testTag("platformFormattedPrice"),
            fontSize,
            color = color,
        )
        // The divider is centred in the Box, and its thickness and colour come from the theme's
        // divider settings.
        Divider(
            modifier = Modifier
                .align(Alignment.Center)
                .testTag("strikeThroughDivider"),
            color = AppTheme.colors.divider,
            thickness = AppTheme.dimensions.divider.thickness,
        )
    }
}
