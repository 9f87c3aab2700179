/*
 * A player error view that customizes the retry button, the title, the error-code display and the
 * click action for codes "10000", "10001", "10002" and "10004", and sends each updateButton call
 * to an AnalyticsViewModel as a user-facing player error. binding is set in onFinishInflate and
 * trackedViewModel in onAttachedToWindow. Both are lateinit, so the overrides that use them must
 * run after inflation and, for tracking, after attach. For "10001", "10002" and "10004" the button
 * reads OK, takes focus, and finishes the hosting activity when clicked instead of using the base
 * behavior.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.errors.PlayerErrorView
import com.veltavo.newCommons.getActivity
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.databinding.PlayerErrorViewBinding
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DplusPlayerErrorViewTV : PlayerErrorView {

    /**
     * Assigned only in onAttachedToWindow; trackError before attach throws
     * UninitializedPropertyAccessException.
     */
    lateinit var trackedViewModel: AnalyticsViewModel
    lateinit var binding: PlayerErrorViewBinding

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /**
     * Focus moves to the button as soon as its text is set, so it is the selected control when the
     * error appears.
     */
    private fun setButtonText(textRes: Int) {
        val errorRetry = binding.errorRetry
        errorRetry.text = context.getString(textRes)
        errorRetry.requestFocus()
    }

    private fun setTitle(textRes: Int) {
        val errorTitle = binding.errorTitle
        errorTitle.visibility = View.VISIBLE
        errorTitle.text = context.getString(textRes)
    }

    /**
     * An empty code hides the code view here rather than delegating; any non-empty code goes to
     * the base implementation.
     */
    override fun showErrorCode(errorCodeRes: Int, errorCode: String) {
        if (errorCode.isEmpty()) {
            binding.errorCode.visibility = View.GONE
        } else {
            super.showErrorCode(errorCodeRes, errorCode)
        }
    }

    /**
     * A missing name or message resource falls back to ErrorCode.DEFAULT_ERROR as a string; the
     * else branch of updateButton passes neither, so both fields get that default.
     */
    private fun trackError(
        category: ErrorCategory,
        errorType: String,
        errorNameRes: Int? = null,
        errorMessageRes: Int? = null
    ) {
        trackedViewModel.triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.PLAYER,
            category,
            errorType,
            errorNameRes?.let { context.getString(it) } ?: ErrorCode.DEFAULT_ERROR.toString(),
            errorMessage = errorMessageRes?.let { context.getString(it) } ?: ErrorCode.DEFAULT_ERROR.toString()
        )
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // The view model is scoped to the activity or fragment hosting this view
        val owner = rootView.findViewTreeViewModelStoreOwner()!!
        // Only ComponentActivity or Fragment owners are accepted; any other owner throws
        // IllegalArgumentException and the attach fails.
        val lazyViewModel: Lazy<AnalyticsViewModel> = when (owner) {
            is ComponentActivity -> owner.viewModel<AnalyticsViewModel>()
            is Fragment -> owner.viewModel<AnalyticsViewModel>()
            else -> throw IllegalArgumentException()
        }
        // Reading the Lazy here obtains the view model at attach time instead of at the first
        // tracked error.
        trackedViewModel = lazyViewModel.value
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Binds to children that are already inflated, so the layout must provide errorRetry,
        // errorTitle and errorCode.
        binding = PlayerErrorViewBinding.bind(this)
    }

    /**
     * These codes match the updateButton branches that set the OK text; if getActivity yields
     * null, the click does nothing.
     */
    override fun setupButtonClickListener(errorCode: String) {
        when (errorCode) {
            "10001", "10002", "10004" -> binding.errorRetry.setOnClickListener {
                this@DplusPlayerErrorViewTV.getActivity()?.finish()
            }

            else -> super.setupButtonClickListener(errorCode)
        }
    }

    override fun updateButton(wasSpinnerStopped: Boolean, errorCode: String) {
        when (errorCode) {
            "10000" -> {
                // The caller's wasSpinnerStopped is ignored here and false is always passed to the
                // base.
                super.updateButton(false, errorCode)
                trackError(
                    ErrorCategory.AUTHENTICATION,
                    errorCode,
                    R.string.player_error_title,
                    R.string.player_error_login_message
                )
            }
            "10001" -> {
                // Unlike "10002" and "10004", this code does not touch the title, so it keeps
                // whatever state it already had.
                setButtonText(R.string.ok)
                showErrorCode(R.string.player_error_code_format, errorCode)
                trackError(
                    ErrorCategory.NETWORK_CONNECTION,
                    errorCode,
                    R.string.player_error_geoblocked,
                    R.string.player_error_geoblocked
                )
            }
            "10002" -> {
                // The title is made visible before its text is set; for "10002" the same string
                // also serves as the tracked error name.
                setTitle(R.string.player_error_not_found_title)
                setButtonText(R.string.ok)
                showErrorCode(R.string.player_error_code_format, errorCode)
                trackError(
                    ErrorCategory.PLAYBACK,
                    errorCode,
                    R.string.player_error_not_found_title,
                    R.string.player_error_not_found
                )
            }
            "10004" -> {
                setTitle(R.string.player_error_concurrent_streams_title)
                setButtonText(R.string.ok)
                showErrorCode(R.string.player_error_code_format, errorCode)
                trackError(
                    ErrorCategory.CONCURRENT_STREAM_LIMIT,
                    errorCode,
                    R.string.player_error_concurrent_streams_title,
                    R.string.player_error_concurrent_streams
                )
            }

            else -> {
                // Unknown codes keep the caller's wasSpinnerStopped and are tracked as PLAYBACK
                // with the default name and message.
                super.updateButton(wasSpinnerStopped, errorCode)
                trackError(
                    ErrorCategory.PLAYBACK,
                    errorCode
                )
            }
        }
    }

}
