package com.veltavo.plus.features.sessiontimer.overlays.ui

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.veltavo.newCommons.findActivity
import com.veltavo.newCommons.isLandscape
import com.veltavo.newCommons.isTablet
import com.veltavo.newCommons.isTouchDevice
import com.veltavo.plus.features.sessiontimer.overlays.ui.databinding.AreYouStillWatchingBinding
import com.veltavo.plus.features.sessiontimer.presentation.viewmodel.SessionTimerViewModel
import kotlin.jvm.JvmOverloads
import org.koin.java.KoinJavaComponent

/**
 * View that shows the "are you still watching" overlay.
 */
open class AreYouStillWatchingOverlay @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflated straight into this view when it is constructed, so the child views exist before it
     * is attached.
     */
    private val binding = AreYouStillWatchingBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved lazily through Koin on first use, which happens at the first button click.
     */
    private val sessionTimerViewModel: SessionTimerViewModel by KoinJavaComponent.inject(SessionTimerViewModel::class.java)

    private fun onDismissClicked(view: View?) {
        sessionTimerViewModel.onDismissSelected()
        // Notify the view model before going back. If no host activity is found, only the view
        // model hears of the dismissal.
        findActivity()?.onBackPressed()
    }

    private fun onContinueClicked(view: View?) {
        sessionTimerViewModel.onContinueSelected()
    }

    /**
     * Update the components on the activity based on the current layout
     */
    private fun updateLayout() {
        // Tablets hide the dismiss button; in landscape on other devices the title is centred
        if (context.isTablet()) {
            binding.dismissButton.visibility = View.GONE
        }
        if (context.isLandscape()) {
            if (!context.isTablet()) {
                binding.titleView.gravity = Gravity.CENTER_HORIZONTAL
            }
        }
    }

    /**
     * Sets up the click listener for the dismiss button
     */
    private fun bindDismissClick() {
        binding.dismissButton.setOnClickListener {
            onDismissClicked(it)
        }
    }

    /**
     * Sets up the click listener for the continue button
     */
    private fun bindContinueClick() {
        binding.continueButton.setOnClickListener {
            onContinueClicked(it)
        }
    }

    /**
     * Updates which button takes focus, depending on the device
     */
    private fun updateFocus() {
        // On touch devices the primary button takes focus. Elsewhere the title and primary button
        // are made unfocusable so that D-pad focus starts on the continue button.
        if (context.isTouchDevice()) {
            binding.primaryButton.apply {
                isFocusable = true
                requestFocus()
            }
        } else {
            binding.titleView.isFocusable = false
            binding.primaryButton.isFocusable = false
            binding.continueButton.apply {
                isFocusable = true
                requestFocus()
            }
        }
    }

    /**
     * Called when the view is attached
     */
    override fun onAttachedToWindow() {
        // This runs on every attach, so the layout tweaks, click listeners and focus are applied
        // again after a detach and re-attach.
        super.onAttachedToWindow()
        updateLayout()
        bindDismissClick()
        bindContinueClick()
        updateFocus()
    }
}
