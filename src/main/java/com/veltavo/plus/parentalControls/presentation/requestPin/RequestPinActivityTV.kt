/*
 * Shows a TV PIN pad for the profile whose name and ID arrive as intent extras from createIntent,
 * and passes the pad's digit and submit actions to RequestPinViewModel. The view model answers
 * through two flows. One-shot events drive the progress bar, pad reset, footer text and digit
 * visibility, while the UI state decides how the activity finishes. Locked finishes with
 * RESULT_OK, and Unlocked finishes without setting a result.
 */
package com.veltavo.plus.parentalControls.presentation.requestPin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.veltavo.luna.presentation.LunaBaseActivity
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestEvent
import com.veltavo.plus.parentalControls.presentation.requestPin.models.PinRequestState
import com.veltavo.plus.parentalControls.television.R
import com.veltavo.plus.parentalControls.television.databinding.PinRequestBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Both keys are private to this file, so callers can only supply them through createIntent.
 */
private const val EXTRA_PROFILE_NAME = "RequestPinActivityTV::EXTRA_PROFILE_NAME"
private const val EXTRA_PROFILE_ID = "RequestPinActivityTV::EXTRA_PROFILE_ID"

internal class RequestPinActivityTV : LunaBaseActivity() {

    private val viewModel: RequestPinViewModel by viewModel()

    private val binding by lazy { PinRequestBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        observeViewModel()
        showProfileName()
        // This runs before the pad listener is attached, so no digit reaches the view model ahead
        // of the profile ID; a missing extra is passed as an empty string.
        viewModel.onPinEntered(intent.getStringExtra(EXTRA_PROFILE_ID) ?: "")
        setupPinPadListener()
    }

    private fun setupPinPadListener() {
        binding.pinPad.setListener(object : PinPadListener {
            override fun onDigitEntered(digit: Char) {
                viewModel.onDigitEntered(digit)
            }

            override fun onBackspace() {
                viewModel.onSubmit()
            }

            override fun onSubmit() {
                viewModel.onSubmit()
            }
        })
    }

    private fun showProfileName() {
        // If the name extra is absent, the null argument is formatted as the text "null" in the
        // header.
        val headerText = getString(R.string.request_pin_header, intent.getStringExtra(EXTRA_PROFILE_NAME))
        binding.pinPad.setHeaderText(headerText)
    }

    private fun observeViewModel() {
        // Collecting suspends for as long as the flow stays active, so events and state each need
        // their own coroutine; both pause below STARTED and resume when the activity starts again.
        lifecycleScope.launchWhenStarted {
            viewModel.events.collect { event ->
                handleEvent(event)
            }
        }
        lifecycleScope.launchWhenStarted {
            viewModel.uiState.collect { state ->
                handleState(state)
            }
        }
    }

    private fun handleEvent(event: PinRequestEvent) {
        when(event) {
            PinRequestEvent.Idle -> {}
            PinRequestEvent.PinRequestTimedOut -> {
                binding.progressBar.visibility = View.VISIBLE
            }
            PinRequestEvent.PinRequestLocked -> {
                binding.progressBar.visibility = View.GONE
            }
            // A refused PIN also ends the validation: the events flow keeps only its latest
            // value, so the Locked event set just before may never reach this collector.
            PinRequestEvent.PinRequestClosed -> {
                binding.progressBar.visibility = View.GONE
                binding.pinPad.resetPins()
            }
            PinRequestEvent.PinRequestReset -> {
                binding.progressBar.visibility = View.GONE
                onPinRequestReset()
            }
            is PinRequestEvent.DisplayManageProfilesUrl -> {
                val footerText = getString(R.string.forgot_pin_with_url, event.url)
                binding.pinPad.setFooterText(footerText)
            }
            else -> binding.pinPad.setPinVisibility(event)
        }
    }

    private fun handleState(state: PinRequestState) {
        when (state) {
            // Nothing calls setResult on this path, so the caller receives the default
            // RESULT_CANCELED.
            PinRequestState.Unlocked -> finish()
            PinRequestState.Locked -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    private fun onPinRequestReset() {}

    companion object {
        /**
         * Builds the only intent that carries both extras read in onCreate.
         */
        fun createIntent(context: Context, profileName: String, profileId: String): Intent {
            return Intent(context, RequestPinActivityTV::class.java).apply {
                putExtra(EXTRA_PROFILE_NAME, profileName)
                putExtra(EXTRA_PROFILE_ID, profileId)
            }
        }
    }
}
