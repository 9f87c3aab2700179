/*
 * Shows the still-watching prompt with Compose, picking a padded TV layout or the mobile layout,
 * and tells SessionTimerViewModel once that the prompt closed. Either layout's dismiss reports and
 * then finishes; on TV, onStop reports when the activity is finishing, and onDestroy reports as a
 * last fallback. Whichever path runs first sets promptClosedReported, so the later paths do
 * nothing.
 */
package com.veltavo.plus.features.sessiontimer.overlays.ui.activity

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.veltavo.plus.presentation.activities.BaseActivity
import com.veltavo.newCommons.isTvDevice
import com.veltavo.plus.features.sessiontimer.overlays.mobile.StillWatchingLayout
import com.veltavo.plus.features.sessiontimer.overlays.television.TvStillWatchingLayout
import com.veltavo.plus.features.sessiontimer.overlays.ui.R
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import org.koin.java.KoinJavaComponent

class SessionTimerPromptActivity : BaseActivity() {

    private val sessionTimerViewModel: SessionTimerViewModel by KoinJavaComponent.inject(SessionTimerViewModel::class.java)

    /**
     * Set by the first report; e.g. after dismiss sets it, the later onStop and onDestroy calls
     * return early.
     */
    private var promptClosedReported = false

    private fun reportPromptClosed() {
        if (promptClosedReported) return
        promptClosedReported = true
        sessionTimerViewModel.onPromptClosed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Comparing with true sends a null application, as well as a non-TV device, to the
            // mobile layout.
            if (this@SessionTimerPromptActivity.application?.isTvDevice() == true) {
                TvStillWatchingLayout(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(start = 250.dp, end = 250.dp, bottom = 28.dp),
                    onDismiss = { dismiss() },
                    title = stringResource(R.string.are_you_still_watching_main_label),
                    primaryButtonLabel = stringResource(R.string.are_you_still_watching_button_label),
                    dismissButtonLabel = stringResource(R.string.are_you_still_watching_dismiss_button_label)
                )
            } else {
                StillWatchingLayout(
                    onDismiss = { dismiss() },
                    title = stringResource(R.string.are_you_still_watching_main_label),
                    primaryButtonLabel = stringResource(R.string.are_you_still_watching_button_label),
                    dismissButtonLabel = stringResource(R.string.are_you_still_watching_dismiss_button_label)
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        reportPromptClosed()
    }

    override fun onStop() {
        super.onStop()
        // A TV stop without finishing, such as going to the background, reports nothing and leaves
        // the report to a later path.
        if (isTvDevice() && isFinishing) {
            reportPromptClosed()
        }
    }

    fun dismiss() {
        // Reports before finish, so the onStop and onDestroy that follow find the flag already
        // set.
        reportPromptClosed()
        finish()
    }
}
