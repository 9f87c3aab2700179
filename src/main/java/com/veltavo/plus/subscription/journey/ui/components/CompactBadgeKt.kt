/*
 * Draws a badge's text, passed as HTML, on a rounded background tinted from the badge's own colour
 * string, at 12sp with medium horizontal and tiny vertical theme spacing.
 */
package com.veltavo.plus.subscription.journey.ui.components

import android.graphics.Color as AndroidColor
import android.view.Gravity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import com.veltavo.plus.common.ui.components.text.renderHtml as StyledText
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.monetization.subscription.domain.models.Badge

@Composable
fun CompactBadge(badge: Badge) {
    // Background comes before padding, so the tint fills the padded area; parseColor throws
    // IllegalArgumentException when badge.color is not a form it accepts, such as "#RRGGBB", so a
    // bad value fails composition.
    StyledText(
        htmlText = badge.text,
        modifier = Modifier
            .background(
                color = Color(AndroidColor.parseColor(badge.color)),
                shape = RoundedCornerShape(AppTheme.dimensions.spacing.small)
            )
            .padding(
                horizontal = AppTheme.dimensions.spacing.medium,
                vertical = AppTheme.dimensions.spacing.tiny
            ),
        textSize = 12.sp,
        gravity = Gravity.CENTER,
    )
}
