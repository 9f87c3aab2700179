/*
 * Draws a schedule label as a colored card holding text, with an optional live indicator icon
 * before it. The caller supplies the text, both colors and the indicator flag. All sizes and
 * spacing come from the AppTheme dimensions.
 */
package com.veltavo.plus.common.ui.compositions.cards.schedule

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.veltavo.plus.common.ui.components.text.AppText
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun ScheduleLabel(label: String, labelTextColor: Color, backgroundColor: Color, showLiveIndicator: Boolean) {
    // End padding leaves a gap before whatever follows the card. The card's height is fixed at the
    // theme's large size instead of following its content.
    Card(
        modifier = Modifier
            .padding(end = AppTheme.dimensions.spacing.small)
            .height(AppTheme.dimensions.sizes.large),
        backgroundColor = backgroundColor
    ) {
        Row(
            modifier = Modifier.padding(horizontal = AppTheme.dimensions.spacing.medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // When showLiveIndicator is false, the text starts right after the row's horizontal
            // padding.
            if (showLiveIndicator) {
                // Color.Unspecified as tint keeps the icon's own colors. A null contentDescription
                // leaves it without an accessibility label. Its size is a third of the theme's
                // medium size.
                Icon(
                    AppTheme.icons.indicators.live,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(end = AppTheme.dimensions.spacing.medium)
                        .size(AppTheme.dimensions.sizes.medium / 3),
                    tint = Color.Unspecified
                )
            }
            AppText(
                label,
                Modifier.padding(bottom = AppTheme.dimensions.spacing.large),
                labelTextColor
            )
        }
    }
}
