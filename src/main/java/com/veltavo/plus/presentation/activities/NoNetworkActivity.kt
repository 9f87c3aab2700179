/*
 * Shows the no-network layout, reports the error with one try-again action through
 * PageErrorViewModel, and logs its title. Retry closes the screen only after the view model
 * reports a connection. Back presses never reach the default handling.
 */
package com.veltavo.plus.presentation.activities

import android.os.Bundle
import android.util.Log
import android.view.View
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.databinding.ActivityNoNetworkBinding
import com.veltavo.plus.presentation.viewmodel.PageErrorViewModel
import kotlin.collections.listOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Displays error details when the network is disconnected.
 *
 * Upon clicking the "Try again" button, a check is first performed to determine if the
 * network is connected. If connected, the activity is finished.
 */
class NoNetworkActivity : ScreenLoadActivity() {

    private val pageErrorViewModel by viewModel<PageErrorViewModel>()

    private var backEnabled = false
    lateinit var binding: ActivityNoNetworkBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoNetworkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.retryButton.setOnClickListener { onRetryClicked(it) }
        val message = getString(R.string.error_no_network_message)
        showError(message)
        focusRetryButton()
    }

    private fun showError(message: String) {
        val actions = listOf(
            ErrorPayload.ErrorCTA(
                DialogButtonType.TRY_AGAIN.toString(),
                getString(R.string.button_try_again)
            )
        )
        // Analytics receives the message text, while the log line below gets the title string
        // instead.
        pageErrorViewModel.sendErrorActions(message, actions)
        Timber.log(Log.ERROR, getString(R.string.error_no_network_title))
    }

    private fun onRetryClicked(view: View) {
        // While still offline, a click does nothing and the screen stays up.
        if (pageErrorViewModel.isConnected()) {
            finish()
            pageErrorViewModel.showError()
        }
    }

    private fun focusRetryButton() {
        // On TV, focus is requested so that the D-pad starts on the retry button.
        if (this.isTelevision()) {
            binding.retryButton.requestFocus()
        }
    }

    /**
     * backEnabled starts false, and this class never changes it.
     */
    override fun isBackEnabled(): Boolean = backEnabled

    override fun onBackPressed() {
        // With the flag on, the whole task moves to the background; with it off, the press is
        // ignored.
        if (FeatureFlags.defaultFlag) {
            moveTaskToBack(true)
        }
    }
}
