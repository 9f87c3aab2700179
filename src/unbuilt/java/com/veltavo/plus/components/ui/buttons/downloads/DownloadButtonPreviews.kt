/*
 * Holds ready-made composable lambdas that each draw one download button entry, or a bare image,
 * for a hard-coded DownloadButtonState. Every state is built with contentId "1" and an empty
 * trailing lambda, so any action routed through that lambda does nothing. The lambdas share no
 * state and can be invoked in any order or on their own.
 */
package com.veltavo.plus.components.ui.buttons.downloads

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.veltavo.plus.components.presentation.models.buttons.downloads.DownloadButtonState
import com.veltavo.plus.components.ui.DownloadIcons
import com.veltavo.plus.components.ui.DownloadStrings

object DownloadButtonPreviews {

    val primaryButtonContent: (@Composable () -> Unit) =
        {
            DeleteButtonEntry(
                buttonState =
                    DownloadButtonState.Download(
                        contentId = "1",
                    ) {},
                modifier = Modifier,
            )
        }

    /**
     * Unlike the others, this draws the arrow icon straight from resources with no button state,
     * and its content description comes from the DOWNLOAD string so accessibility services still
     * read a label.
     */
    val iconButtonContent: (@Composable () -> Unit) =
        {
            Image(
                painter = painterResource(DownloadIcons.ARROW_DOWN),
                contentDescription = stringResource(DownloadStrings.DOWNLOAD),
            )
        }

    /**
     * QueuedButtonEntry takes only a modifier, so no state or contentId is built here.
     */
    val modifierButtonContent: (@Composable () -> Unit) =
        {
            QueuedButtonEntry(modifier = Modifier)
        }

    /**
     * Downloading here and Interrupted below both carry progress 0.6f, so the two progress entries
     * render at the same progress value.
     */
    val progressButtonContent: (@Composable () -> Unit) =
        {
            PartialProgressButtonEntry(
                modifier = Modifier,
                buttonState =
                    DownloadButtonState.Downloading(
                        contentId = "1",
                        progress = 0.6f,
                    ) {},
            )
        }

    val secondaryProgressButtonContent: (@Composable () -> Unit) =
        {
            ProgressRingButtonEntry(
                modifier = Modifier,
                buttonState =
                    DownloadButtonState.Interrupted(
                        contentId = "1",
                        progress = 0.6f,
                    ) {},
            )
        }

    /**
     * Each lambda passes a bare Modifier, which adds no size, padding or placement, so the entry's
     * own defaults decide its layout.
     */
    val disabledButtonContent: (@Composable () -> Unit) =
        {
            CompleteButtonEntry(
                buttonState =
                    DownloadButtonState.Pending(
                        contentId = "1",
                    ) {},
                modifier = Modifier,
            )
        }

    val textButtonContent: (@Composable () -> Unit) =
        {
            StartButtonEntry(
                buttonState =
                    DownloadButtonState.Complete(
                        contentId = "1",
                    ) {},
                modifier = Modifier,
            )
        }

    val outlineButtonContent: (@Composable () -> Unit) =
        {
            ResumeButtonEntry(
                buttonState =
                    DownloadButtonState.Expired(
                        contentId = "1",
                    ) {},
                modifier = Modifier,
            )
        }

    /**
     * The Failed state takes no progress argument, unlike Downloading and Interrupted.
     */
    val smallButtonContent: (@Composable () -> Unit) =
        {
            ProgressButtonEntry(
                buttonState =
                    DownloadButtonState.Failed(
                        contentId = "1",
                    ) {},
                modifier = Modifier,
            )
        }
}
