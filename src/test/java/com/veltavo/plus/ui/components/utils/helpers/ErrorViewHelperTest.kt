/*
 * Runs ErrorViewHelper with a fixed connectivity answer and an ErrorEventTracker that records only
 * trackError calls. It checks which string resource each page state resolves to and what showError
 * puts on the info text, the retry button and the tracker.
 */
package com.veltavo.plus.ui.components.utils.helpers

import android.widget.Button
import android.widget.TextView
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.luna.core.models.presentation.PageState
import com.veltavo.plus.analytics.domain.usecases.errors.ErrorEventTracker
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The page error view picks its message from the error and reports what it shows. */
@RunWith(RobolectricTestRunner::class)
class ErrorViewHelperTest {
    private val reported = mutableListOf<String>()
    /**
     * Each trackError call is recorded as its first and third strings joined by a colon; the other
     * tracking methods do nothing.
     */
    private val tracker = object : ErrorEventTracker {
        override fun handleNoContentErrorEvent(str: String, actionType: ErrorPayload.ActionType, i: Int, eventCategory: EventCategory) = Unit
        override fun mapThrowableToErrorInfo(th: Throwable): Pair<Int, String> = 0 to ""
        override fun trackError(
            actionType: ErrorPayload.ActionType, eventCategory: EventCategory, errorCategory: ErrorCategory, str: String, str2: String,
            errorDisplayType: ErrorDisplayType, str3: String, list: List<ErrorPayload.ErrorCTA>?, severity: ErrorPayload.Severity,
            contentDetails: ErrorPayload.ContentDetails?, str4: String
        ) { reported += "$str:$str3" }
        override fun trackErrorEvent(errorEvent: ErrorEvent) = Unit
        override fun trackErrorMessage(str: String) = Unit
        override fun trackErrorWithCtas(str: String, list: List<ErrorPayload.ErrorCTA>) = Unit
    }

    /**
     * The lambda is the helper's connectivity check, fixed for each helper.
     */
    private fun helper(connected: Boolean) = ErrorViewHelper(tracker) { connected }

    @Test
    fun networkFailuresMapToTheirMessagesAndAnUnresolvedHostDependsOnTheConnection() {
        // A connect timeout maps to the poor-internet title while connected.
        assertEquals(R.string.error_poor_internet_title, helper(true).resolveErrorMessage(PageState.Unknown(Exception("connect timed out"))))
        // The same unresolved host gives the no-internet title offline but the default message
        // online, so that message depends on the connectivity check.
        assertEquals(R.string.error_no_internet_title, helper(false).resolveErrorMessage(PageState.Unknown(Exception("Unable to resolve host x"))))
        assertEquals(R.string.error_default_message, helper(true).resolveErrorMessage(PageState.Unknown(Exception("Unable to resolve host x"))))
        // An empty page, which carries no exception, falls back to the default message.
        assertEquals(R.string.error_default_message, helper(true).resolveErrorMessage(PageState.Empty))
    }

    @Test
    fun aClientErrorShowsItsCodeAndIsReportedWithItsMessage() {
        val context = RuntimeEnvironment.getApplication()
        val info = TextView(context)
        val retry = Button(context)
        var retried = false
        val helper = helper(true).apply { setRetryHandler { retried = true } }
        // A client error with HTTP status 404 and no further details.
        val error = LunaError.LunaClientError("not found", Exception(), 404, null, null, null, null)

        helper.showError(context, info, retry, PageState.HttpError(error))
        // The info text shows the status code through the error code format, not the error's own
        // message.
        assertEquals(context.getString(R.string.error_code_format, "404"), info.text.toString())
        // One report per shown error: the code 404 paired with the resolved 404 message string.
        assertEquals(listOf("404:" + context.getString(R.string.error_404_message)), reported)
        assertEquals(context.getString(R.string.cta_error_try_again), retry.text.toString())
        // retry calls the handler set with setRetryHandler.
        helper.retry()
        assertEquals(true, retried)
    }
}
