/*
 * Overlays a circular progress ring on an image. The ring eases between progress values instead of
 * jumping to each new one. The caller's modifier sizes and places the Box, and the ring is
 * declared after the image, so it paints over it.
 */
package com.veltavo.plus.components.ui.progressbars

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ProgressIndicatorDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.veltavo.plus.common.ui.theme.AppTheme

/**
 * Draws the image with an animated circular progress ring on top of it.
 */
@Composable
fun AnimatedCircularProgress(
    progress: Float,
    painter: Painter,
    contentDescription: String?,
    modifier: Modifier = Modifier
) {
    // animateFloatAsState keeps the last shown value across recompositions and animates toward
    // each new progress. For example, a change from 0.2 to 0.6 sweeps the ring smoothly using the
    // standard progress animation spec.
    val animatedProgress = animateFloatAsState(
        targetValue = progress,
        animationSpec = ProgressIndicatorDefaults.ProgressAnimationSpec
    ).value
    Box(modifier = modifier) {
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
        )
        // The test tag is on the ring, not the image, so tests locate the indicator node itself.
        CircularProgressIndicator(
            progress = animatedProgress,
            modifier = Modifier.testTag("AnimatedCircularProgressImage"),
            color = AppTheme.colors.circularProgress,
            strokeWidth = 2.dp
        )
    }
}
