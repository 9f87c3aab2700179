/*
 * Turns a DownloadButtonState into one small download control. DownloadStateButton picks a private
 * composable for each state subtype and passes the caller's modifier through. Each clickable
 * variant wraps an IconButton whose click calls the state's own onClicked with its id, so the
 * button keeps no state of its own. Every variant adds the same "DOWNLOAD_BUTTON_TAG" test tag and
 * draws its icon as a square whose side is AppTheme.padding.interiorMargin().top. Downloading and
 * Interrupted draw a progress ring from state.progress instead of a still image.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.common.ui.theme.AppTheme
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Complete
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Download
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Downloading
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Expired
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Failed
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Idle
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Interrupted
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState.Pending
import com.veltavo.plus.components.ui.DownloadIcons
import com.veltavo.plus.components.ui.DownloadStrings
import com.veltavo.plus.components.ui.progressbars.AnimatedCircularProgress

/**
 * Composes exactly one control for the given state. The modifier goes to that control, so sizing
 * or placement from the caller applies to the touch target itself.
 */
@Composable
fun DownloadStateButton(
    state: DownloadButtonState,
    modifier: Modifier = Modifier,
) {
    // The helper names do not match the states: Complete shows the START icon, Expired shows
    // RESUME, and Failed shows RESUME with the RETRY description. Pending shows the DOWNLOAD icon
    // and Download goes to DeleteButton. Check this table before renaming a helper.
    when (state) {
        is Download -> DeleteButton(state, modifier)
        is Downloading -> PartialProgressButton(state, modifier)
        is Interrupted -> ProgressRingButton(state, modifier)
        is Pending -> CompleteButton(state, modifier)
        is Complete -> StartButton(state, modifier)
        is Expired -> ResumeButton(state, modifier)
        is Failed -> ProgressButton(state, modifier)
        // No button is shown while idle.
        is Idle -> Unit
    }
}

/**
 * The test tag is added to the caller's modifier rather than replacing it, so outer layout
 * modifiers still apply. Tests find any variant by this one shared tag.
 */
@Suppress("LongMethod")
@Composable
private fun StartButton(
    state: Complete,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        // Using interiorMargin().top for both height and width keeps the icon square. IconButton
        // centres it inside its own touch area.
        Image(
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            painter = painterResource(id = DownloadIcons.START),
            contentDescription = stringResource(id = DownloadStrings.START),
        )
    }
}

@Suppress("LongMethod")
@Composable
private fun ResumeButton(
    state: Expired,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        Image(
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            painter = painterResource(id = DownloadIcons.RESUME),
            contentDescription = stringResource(id = DownloadStrings.RESUME),
        )
    }
}

/**
 * Draws the same icon as ResumeButton, so for a Failed state only the accessibility description
 * (RETRY) tells the two apart.
 */
@Suppress("LongMethod")
@Composable
private fun ProgressButton(
    state: Failed,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        Image(
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            painter = painterResource(id = DownloadIcons.RESUME),
            contentDescription = stringResource(id = DownloadStrings.RETRY),
        )
    }
}

/**
 * Has no click handler and no state parameter. The Box is sized to the minimum touch target from
 * LocalViewConfiguration, so the icon sits in a tappable-sized area even though nothing happens on
 * tap.
 */
@Suppress("LongMethod")
@Composable
private fun QueuedButton(
    modifier: Modifier,
) {
    Box(
        modifier = modifier
            .testTag("DOWNLOAD_BUTTON_TAG")
            .size(LocalViewConfiguration.current.minimumTouchTargetSize),
    ) {
        // The explicit Center alignment is needed because a Box places children at its top-start
        // corner by default.
        Image(
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top)
                .align(Alignment.Center),
            painter = painterResource(id = DownloadIcons.QUEUED),
            contentDescription = stringResource(id = DownloadStrings.QUEUED),
        )
    }
}

/**
 * Handles Interrupted: draws AnimatedCircularProgress fed by state.progress over the QUEUED icon,
 * with the DOWNLOADING description. A tap still reports state.id.
 */
@Suppress("LongMethod")
@Composable
private fun ProgressRingButton(
    state: Interrupted,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        AnimatedCircularProgress(
            progress = state.progress,
            painter = painterResource(id = DownloadIcons.QUEUED),
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            contentDescription = stringResource(id = DownloadStrings.DOWNLOADING),
        )
    }
}

/**
 * Handles Pending: shows the DOWNLOAD icon with the COMPLETE_DOWNLOAD description, and a tap
 * reports state.id.
 */
@Suppress("LongMethod")
@Composable
private fun CompleteButton(
    state: Pending,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        Image(
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            painter = painterResource(id = DownloadIcons.DOWNLOAD),
            contentDescription = stringResource(id = DownloadStrings.COMPLETE_DOWNLOAD),
        )
    }
}

/**
 * Handles Downloading: a progress ring from state.progress with the CANCEL icon, so the tap that
 * reports state.id is shown as a cancel action.
 */
@Suppress("LongMethod")
@Composable
private fun PartialProgressButton(
    state: Downloading,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {
        AnimatedCircularProgress(
            progress = state.progress,
            painter = painterResource(id = DownloadIcons.CANCEL),
            modifier = Modifier
                .height(AppTheme.padding.interiorMargin().top)
                .width(AppTheme.padding.interiorMargin().top),
            contentDescription = stringResource(id = DownloadStrings.CANCEL_DOWNLOAD),
        )
    }
}

/**
 * Handles the Download state. A tap calls state.onClicked with the state's id. The content lambda
 * is empty, so no image is drawn.
 */
@Suppress("LongMethod")
@Composable
private fun DeleteButton(
    state: Download,
    modifier: Modifier,
) {
    IconButton(
        onClick = { state.onClicked(state.id) },
        modifier = modifier.testTag("DOWNLOAD_BUTTON_TAG"),
    ) {}
}
