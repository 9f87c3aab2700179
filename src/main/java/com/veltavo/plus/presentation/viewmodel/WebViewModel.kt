/*
 * Turns the page's load results into one-shot events for the web modal; loadContent posts the
 * title and then either the URL to load or the error. failed records that the error was shown.
 * While it is set, a finished page does not make the web view visible, and only onRetry clears it.
 * Every event is wrapped in a new OneShotEvent and set through value, so callers must be on the
 * main thread.
 */
package com.veltavo.plus.presentation.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.newCommons.event.OneShotEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker

/**
 * State of the web page modal (WebViewModalActivity): the page it loads, its title, and the error
 * shown when the page fails, with retry reloading the page and cancel closing the modal.
 */
class WebViewModel(analyticsService: CompositeAnalyticsTracker) : AnalyticsViewModel(analyticsService) {
    private var url: String? = null
    private var failed = false

    val loadUrlEvent: LiveData<OneShotEvent<String>> = MutableLiveData()
    val titleEvent: LiveData<OneShotEvent<String>> = MutableLiveData()
    val showErrorEvent: LiveData<OneShotEvent<Unit>> = MutableLiveData()
    val webViewVisibilityEvent: LiveData<OneShotEvent<Boolean>> = MutableLiveData()
    val closeEvent: LiveData<OneShotEvent<Unit>> = MutableLiveData()

    fun loadContent(title: String?, url: String?) {
        titleEvent.post(title.orEmpty())
        this.url = url
        // A null or blank URL goes straight to the error state without loading anything.
        if (url.isNullOrBlank()) showError() else loadUrlEvent.post(url)
    }

    fun onPageFinished() {
        if (!failed) webViewVisibilityEvent.post(true)
    }

    fun onPageError(url: String) {
        // Errors reported for any URL other than the one last loaded are ignored.
        if (url == this.url) showError()
    }

    fun onRetry() {
        failed = false
        // Retry reloads the stored URL; if that is null or blank it shows the error again, which
        // sets failed back to true.
        url?.takeIf { it.isNotBlank() }?.let { loadUrlEvent.post(it) } ?: showError()
    }

    fun onCancel() = closeEvent.post(Unit)

    fun triggerErrorEvent(title: String, message: String, options: List<ErrorPayload.ErrorCTA>) =
        triggerErrorEvent(
            ErrorPayload.ActionType.USER_FACING, EventCategory.GENERAL, ErrorCategory.NETWORK_CONNECTION,
            errorName = title, errorMessage = message, list = options
        )

    private fun showError() {
        failed = true
        webViewVisibilityEvent.post(false)
        showErrorEvent.post(Unit)
    }

    private fun <T> LiveData<OneShotEvent<T>>.post(value: T) {
        (this as MutableLiveData<OneShotEvent<T>>).value = OneShotEvent(value)
    }
}
