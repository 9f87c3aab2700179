/*
 * Turns a page error state into a message on a TextView, sets the retry button's label in some
 * cases, and reports each shown message as an error event. `showError` is the entry point: it
 * branches on the `PageState` type, and for HTTP errors on the `LunaError` subtype. The handler
 * for each status code stores that code in `errorCode` before calling `showErrorWithRetry`,
 * because the tracked event reads it from there. The retry action is held as a lambda that
 * `setRetryHandler` supplies and `retry` runs.
 */
package com.veltavo.plus.ui.components.utils.helpers

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.plus.FeatureFlags
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.models.payloadTypes.DialogButtonType
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.common.network.models.HttpErrorCode
import com.veltavo.plus.common.network.models.NetworkErrorMessage
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider

class ErrorViewHelper(
    private val errorEventUseCase: ErrorEventTracker,
    val connectivityProvider: ConnectivityProvider
) {

    /**
     * Stays null until `setRetryHandler` is called; until then `retry` does nothing.
     */
    private var retryHandler: (() -> Unit)? = null
    // status code of the last handled error, reported with the error event
    internal var errorCode: Int = 0

    /**
     * Returns the default message when connected and the no-internet title otherwise.
     */
    private fun resolveGenericErrorMessage(): Int {
        with(connectivityProvider) {
            return when {
                isConnected() -> R.string.error_default_message
                else -> R.string.error_no_internet_title
            }
        }
    }

    /**
     * When `tertiaryFlag` is on, every state maps to the default message. Otherwise only
     * `PageState.Unknown` is inspected, by a case-insensitive match of its throwable's message.
     * The unable-to-resolve check runs first, so a message that also contains a timeout text still
     * gets the connectivity-based message. A null message falls back to the default.
     */
    fun resolveErrorMessage(error: PageState): Int =
        if (FeatureFlags.tertiaryFlag) {
            R.string.error_default_message
        } else {
            when (error) {
                is PageState.Unknown -> {
                    error.throwable.message?.let { errorMessage ->
                        when {
                            errorMessage.contains(
                                NetworkErrorMessage.UNABLE_TO_RESOLVE.toString(),
                                ignoreCase = true
                            ) ->
                                resolveGenericErrorMessage()

                            errorMessage.contains(
                                NetworkErrorMessage.TIMEOUT.toString(),
                                ignoreCase = true
                            ) || errorMessage.contains(
                                NetworkErrorMessage.TIMED_OUT.toString(),
                                ignoreCase = true
                            ) || errorMessage.contains(
                                NetworkErrorMessage.FAILED_TO_CONNECT.toString(),
                                ignoreCase = true
                            ) ->
                                R.string.error_poor_internet_title

                            else -> {
                                R.string.error_default_message
                            }
                        }
                    } ?: R.string.error_default_message
                }
                else -> R.string.error_default_message
            }
        }
    /**
     * Replaces any handler set earlier; only the latest one runs on `retry`.
     */
    fun setRetryHandler(retryHandler: () -> Unit) {
        this.retryHandler = retryHandler
    }

    /*
    Shows the message matching the given page error state.
  */
    internal fun showError(
        context: Context,
        errorInfo: TextView,
        retryButton: Button,
        error: PageState
    ) {
        // `NoNetwork` only sets the text: it tracks no event and leaves `errorCode` and the button
        // unchanged. The `else` branch does not update `errorCode`, so its event carries the last
        // stored code, which is 0 if none was stored.
        when (error) {
            is PageState.HttpError -> {
                with(error.exception) {
                    when (this) {
                        is LunaError.LunaClientError -> handleHttpError(this, context, errorInfo, retryButton)
                        is LunaError.LunaServerError -> handleServerError(this, context, errorInfo, retryButton)
                        is LunaError.LunaUnauthenticatedError -> handleUnauthorizedError(context, errorInfo)
                        else -> Unit
                    }
                    // With the flag off, this runs after the subtype handler, so the code text
                    // replaces the message it just set. The tracked event still holds that
                    // message.
                    if (FeatureFlags.tertiaryFlag.not())
                        errorInfo.text = context.getString(
                            R.string.error_code_format,
                            this.httpStatusCode.toString()
                        )
                }
            }
            is PageState.NoNetwork -> {
                errorInfo.text = context.getString(R.string.error_no_network_title)
            }
            else -> showErrorWithRetry(context, errorInfo, errorMessageRes = resolveErrorMessage(error))
        }
    }

    /**
     * Only 400, 403, 404 and 409 show and track a message. Any other client code is stored in
     * `errorCode` but shows nothing here. Only 404 passes the button, so only it relabels the
     * button to try again.
     */
    private fun handleHttpError(
        error: LunaError.LunaClientError,
        context: Context,
        errorInfo: TextView,
        retryCta: Button?
    ) {

        errorCode = error.httpStatusCode
        when (errorCode) {
            HttpErrorCode.ERROR_400.code -> {
                showErrorWithRetry(context, errorInfo, errorMessageRes = R.string.error_400_message)
            }
            HttpErrorCode.ERROR_403.code -> {
                showErrorWithRetry(context, errorInfo, errorMessageRes = R.string.error_403_message)
            }
            HttpErrorCode.ERROR_404.code -> {
                showErrorWithRetry(
                    context,
                    errorInfo,
                    retryCta,
                    R.string.error_404_message,
                    R.string.cta_error_try_again
                )
            }
            HttpErrorCode.ERROR_409.code -> {
                showErrorWithRetry(context, errorInfo, errorMessageRes = R.string.error_409_message)
            }
        }
    }

    /**
     * Only 500 and 503 are handled, and both relabel the button to try again. Other server codes
     * are stored but show nothing.
     */
    private fun handleServerError(
        error: LunaError.LunaServerError,
        context: Context,
        errorInfo: TextView,
        retryCta: Button?
    ) {

        errorCode = error.httpStatusCode
        when (errorCode) {
            HttpErrorCode.ERROR_500.code -> {
                showErrorWithRetry(
                    context,
                    errorInfo,
                    retryCta,
                    R.string.error_500_message,
                    R.string.cta_error_try_again
                )
            }
            HttpErrorCode.ERROR_503.code -> {
                showErrorWithRetry(
                    context,
                    errorInfo,
                    retryCta,
                    R.string.error_503_message,
                    R.string.cta_error_try_again
                )
            }
        }
    }

    /**
     * Stores 401 whatever the exception's own status is. The button is not passed, so its label is
     * left as it was.
     */
    private fun handleUnauthorizedError(
        context: Context,
        errorInfo: TextView
    ) {
        errorCode = HttpErrorCode.ERROR_401.code
        showErrorWithRetry(
            context = context,
            errorInfo = errorInfo,
            errorMessageRes = R.string.error_401_message
        )
    }

    /**
     * Tracks before setting the text, with `errorCode` as the code and a fixed try-again CTA. The
     * button label changes only when `retryCta` is not null, using the error-page retry string
     * unless `ctaRes` is given.
     */
    private fun showErrorWithRetry(
        context: Context,
        errorInfo: TextView,
        retryCta: Button? = null,
        errorMessageRes: Int,
        ctaRes: Int = R.string.error_page_retry
    ) {
        val errorMessage = context.resources.getString(errorMessageRes)
        errorEventUseCase.trackError(
            ErrorPayload.ActionType.USER_FACING,
            EventCategory.GENERAL,
            ErrorCategory.API,
            errorCode.toString(),
            ErrorCode.TECHNICAL_ERROR.toString(),
            ErrorDisplayType.FULLSCREEN,
            errorMessage,
                listOf(
                    ErrorPayload.ErrorCTA(
                        DialogButtonType.TRY_AGAIN.toString(),
                        context.resources.getString(R.string.button_try_again)
                    )
                ),
            ErrorPayload.Severity.ERROR,
            null,
            ""
        )
        errorInfo.text = errorMessage
        retryCta?.setText(ctaRes)
    }

    /**
     * Does nothing if no handler has been set.
     */
    fun retry() {
        retryHandler?.invoke()
    }
}
