/*
 * Shows a "playing now" badge: a surface in the theme's badge background, centering a localized
 * label in the badge text color and typography. The caller's modifier applies only to the outer
 * surface.
 */
package com.veltavo.plus.common.ui.compositions.cards.video

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.veltavo.plus.common.ui.main.components.ComponentStrings
import com.veltavo.plus.common.ui.theme.AppTheme

@Composable
fun PlayingNowBadge(modifier: Modifier = Modifier) {
    Surface(
        modifier = modifier,
        color = AppTheme.colors.badgeBackground
    ) {
        // fillMaxWidth with Center alignment centers the text across the surface's full width,
        // with tiny padding on every side.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(AppTheme.dimensions.spacing.tiny),
            contentAlignment = Alignment.Center
        ) {
            // stringResource resolves ComponentStrings.playingNow for the current locale. The text
            // carries the layout id "videoThumbnailPlayingNow".
            Text(
                text = stringResource(ComponentStrings.playingNow),
                modifier = Modifier.layoutId("videoThumbnailPlayingNow"),
                color = AppTheme.colors.badgeText,
                textAlign = TextAlign.Center,
                style = AppTheme.typography.badge
            )
        }
    }
}
