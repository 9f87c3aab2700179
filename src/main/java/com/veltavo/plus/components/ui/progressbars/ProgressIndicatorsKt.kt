/*
 * Maps a ProgressState to a themed linear progress bar. Live uses the live colour and Resume uses
 * the resume colour, and each gets its own accessibility description. Both accessible wrappers go
 * through LinearProgressBar, which fixes the shared track background so only the fill colour
 * differs between them.
 */
package com.veltavo.plus.components.ui.progressbars

import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.contentDescription
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.components.presentation.models.progress.ProgressState
import com.veltavo.plus.components.ui.DownloadStrings

@Composable
fun AccessibleProgressBarPrimary(modifier: Modifier, progress: Float) {
    // The string is read here in composition because the semantics lambda is not composable and
    // cannot call stringResource itself.
    val description = stringResource(DownloadStrings.primaryProgressDescription)
    LinearProgressBar(
        modifier.semantics { contentDescription = description },
        progress,
        AppTheme.colors.liveProgress
    )
}

/**
 * The caller supplies the modifier, progress and fill colour, and all three pass straight through.
 * Only the background colour is decided here, so every bar in this file shares the same track.
 */
@Composable
fun LinearProgressBar(modifier: Modifier, progress: Float, color: Color) {
    LinearProgressIndicator(
        progress = progress,
        modifier = modifier,
        color = color,
        backgroundColor = AppTheme.colors.progressBackground
    )
}

/**
 * Shows the progress bar matching the given state; nothing for any other state.
 */
@Composable
fun ProgressIndicator(modifier: Modifier, progress: ProgressState) {
    // The modifier reaches the layout only in the Live and Resume branches. For Empty or any other
    // subtype nothing is emitted, so no space is taken.
    when (progress) {
        is ProgressState.Live -> AccessibleProgressBarPrimary(modifier, progress.value)
        is ProgressState.Resume -> AccessibleProgressBarSecondary(modifier, progress.value)
        ProgressState.Empty -> {}
        else -> {}
    }
}

@Composable
fun AccessibleProgressBarSecondary(modifier: Modifier, progress: Float) {
    // This follows the same pattern as the primary bar, and only the description string and the
    // resume colour differ.
    val description = stringResource(DownloadStrings.secondaryProgressDescription)
    LinearProgressBar(
        modifier.semantics { contentDescription = description },
        progress,
        AppTheme.colors.resumeProgress
    )
}
