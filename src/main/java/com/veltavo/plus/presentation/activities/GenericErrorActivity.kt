package com.veltavo.plus.presentation.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.presentation.fragments.AlertFragment
import kotlin.collections.listOf
import org.koin.android.ext.android.inject

/**
 * Generic Error Activity that shows an error dialog through [AlertFragment].
 *
 * When the dialog is dismissed, the activity either goes back to the home screen (no button text given)
 * or finishes and invokes [pageRetryCallback].
 */
class GenericErrorActivity : ScreenLoadActivity() {

    /**
     * Used to open the home screen.
     */
    private val lunaService by inject<LunaLauncher>()

    /**
     * Error message passed in the intent.
     */
    private val errorMessage by lazy { intent.getStringExtra(ERROR_MESSAGE) }

    /**
     * Additional error details passed in the intent.
     */
    private val errorInfo by lazy { intent.getStringExtra(ERROR_INFO) }

    /**
     * CTA button text.
     */
    private val buttonText by lazy { intent.getStringExtra(BUTTON_TEXT) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showErrorAlert()
    }

    /**
     * Displays an AlertFragment with the specified error details and buttons.
     * On dismissal it goes back to the home screen when no button text was given,
     * otherwise it finishes and invokes [pageRetryCallback].
     * The error is then reported with a `Try again` action.
     */
    private fun showErrorAlert() {
        val alert = AlertFragment.create(
            linkMessage = this.errorMessage ?: getString(R.string.error_default_message),
            infoMessage = this.errorInfo,
            buttonText = this.buttonText ?: getString(R.string.back_button_text),
            errorModal = true,
            showButton = true
        )
        alert.show(supportFragmentManager, alert.tag)

        // When no button text was passed, dismissing goes home; otherwise the activity finishes
        // and runs the callback stored by start.
        alert.setDismissListener { di ->
            when (this.buttonText == null) {
                true -> goHome()
                else -> {
                    finish()
                    // This is a lateinit companion property, so it throws if the activity is
                    // launched without going through start first.
                    pageRetryCallback()
                }
            }
        }

        // Reported right after showing, independent of dismissal, with the same fallback message
        // as the dialog.
        reportError(this.errorMessage ?: getString(R.string.error_default_message))
    }

    private fun reportError(message: String) {
        val actions = listOf(
            ErrorPayload.ErrorCTA(
                DialogButtonType.TRY_AGAIN.toString(),
                getString(R.string.button_try_again)
            )
        )
        analyticsViewModel.sendErrorActions(message, actions)
    }

    /**
     * Navigates back to the home screen.
     *
     * Finishes the current activity, updates the current screen in the viewModel
     * and then launches the home screen.
     */
    private fun goHome() {
        // Finishing before opening home keeps this error screen out of the back stack.
        finish()
        analyticsViewModel.setCurrentScreen(AnalyticsPage.HOME.value, true)
        lunaService.launchMain(this)
    }

    companion object {
        internal const val ERROR_MESSAGE = "ERROR_MESSAGE"
        internal const val ERROR_INFO = "ERROR_INFO"
        internal const val BUTTON_TEXT = "BUTTON_TEXT"

        /**
         * A single static slot, so a second start call replaces the callback of any error screen
         * still showing.
         */
        lateinit var pageRetryCallback: () -> Unit

        @Suppress("unused")
        fun start(
            context: Context,
            errorMessage: String = "",
            errorInfo: String = "",
            buttonText: String? = null,
            backCTAAction: () -> Unit = {}
        ) {
            // This is assigning the passed in backCTAAction to our pageRetryCallback property.  It will then be invoked later on.
            pageRetryCallback = backCTAAction

            val intent = Intent(context, GenericErrorActivity::class.java).apply {
                putExtra(ERROR_MESSAGE, errorMessage)
                putExtra(ERROR_INFO, errorInfo)
                // A null buttonText is stored as a null extra, which is what later routes
                // dismissal to the home screen.
                putExtra(BUTTON_TEXT, buttonText)
                // NEW_TASK lets start be called with a non-activity context.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }

            context.startActivity(intent)
        }
    }
}
