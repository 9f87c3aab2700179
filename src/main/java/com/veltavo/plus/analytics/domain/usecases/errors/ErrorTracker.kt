/*
 * Builds error analytics payloads and hands them to the analytics tracker. Every tracking method
 * funnels into sendErrorPayload, which fills a payload from payloadProvider with the caller's
 * fields plus the screen path, trail and content id read from the screen tracker at send time. The
 * convenience methods fix category, name and display for connection, validation and
 * content-not-found errors, while trackError and trackErrorEvent pass caller values through.
 * mapThrowable separately turns a throwable into an HTTP status and error name pair without
 * sending anything.
 */
package com.veltavo.plus.analytics.domain.usecases.errors

import android.content.res.Resources
import android.os.Build
import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.luna.core.models.data.LunaError
import com.veltavo.plus.analytics.models.events.ErrorEvent
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.common.network.models.HttpErrorCode
import java.util.Locale

/**
 * With the default provider each send starts from a newly built INTERNAL payload with empty
 * strings, so no field set for one error carries over to the next.
 */
class ErrorTracker(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val payloadProvider: () -> ErrorPayload = { ErrorPayload(ErrorPayload.ActionType.INTERNAL, "", "") }
) : ErrorEventTracker {

    companion object {
        /**
         * True only when the whole string parses as an Int: "42" and "-5" pass, while "abc", ""
         * and digit strings beyond Int range fail because toInt throws.
         */
        private fun isNumeric(str: String): Boolean {
            return try {
                str.toInt()
                true
            } catch (e: NumberFormatException) {
                false
            }
        }

        /**
         * Only the server, client and unauthenticated LunaError subtypes keep their own status and
         * message; any other LunaError or Throwable becomes 400 with the technical error name. For
         * a server error with status 503 and message " 503 ", the trimmed "503" is numeric, giving
         * (503, technical error name); message "Timeout" gives (503, "Timeout"). A null message
         * trims to "", which is not numeric, so it is kept as an empty name.
         */
        fun mapThrowable(error: Throwable): Pair<Int, String> {
            val internalServerError = ErrorCode.TECHNICAL_ERROR.toString()

            return if (error is LunaError) {
                when (error) {
                    is LunaError.LunaServerError,
                    is LunaError.LunaClientError,
                    is LunaError.LunaUnauthenticatedError ->
                        Pair(
                            error.httpStatusCode,
                            // A purely numeric message is replaced by the generic technical error name
                            error.message.orEmpty().trim().takeIf { !isNumeric(it) } ?: internalServerError
                        )
                    else -> return Pair(HttpErrorCode.ERROR_400.code, internalServerError)
                }
            } else {
                Pair(HttpErrorCode.ERROR_400.code, internalServerError)
            }
        }
    }

    // Always reported as a user-facing fullscreen network connection error under the general
    // category; the error code falls back to the default code.
    override fun trackErrorWithCtas(message: String, errorActions: List<ErrorPayload.ErrorCTA>) {
        sendErrorPayload(
            type = ErrorPayload.ActionType.USER_FACING,
            typePrefix = EventCategory.GENERAL,
            typePostfix = ErrorCategory.NETWORK_CONNECTION,
            errorName = ErrorCode.INTERNET_CONNECTION_ERROR.toString(),
            display = ErrorDisplayType.FULLSCREEN,
            errorMessage = message,
            errorActions = errorActions
        )
    }

    // Forwards every field unchanged, including content details and universal id, which
    // trackErrorEvent does not pass.
    override fun trackError(
        actionType: ErrorPayload.ActionType,
        typePrefix: EventCategory,
        typePostfix: ErrorCategory,
        errorCode: String,
        errorName: String,
        display: ErrorDisplayType,
        errorMessage: String,
        errorActions: List<ErrorPayload.ErrorCTA>?,
        severity: ErrorPayload.Severity,
        details: ErrorPayload.ContentDetails?,
        universalId: String
    ) {
        sendErrorPayload(
            type = actionType,
            typePrefix = typePrefix,
            typePostfix = typePostfix,
            errorCode = errorCode,
            errorName = errorName,
            display = display,
            errorMessage = errorMessage,
            errorActions = errorActions,
            severity = severity,
            details = details,
            universalId = universalId
        )
    }

    // A null errorCode is accepted and sent as an empty code.
    private fun sendErrorPayload(
        type: ErrorPayload.ActionType,
        typePrefix: EventCategory,
        typePostfix: ErrorCategory,
        errorCode: String? = ErrorCode.DEFAULT_ERROR.toString(),
        errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
        display: ErrorDisplayType = ErrorDisplayType.FULLSCREEN,
        errorMessage: String = "",
        errorActions: List<ErrorPayload.ErrorCTA>? = null,
        severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
        details: ErrorPayload.ContentDetails? = null,
        universalId: String = ""
    ) {
        // On API 24 and later the first system configuration locale is used, otherwise the JVM
        // default; language "en" with country "US" gives "en-us", and an empty country leaves
        // "en-".
        val language: String = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Resources.getSystem().configuration.locales[0]
        } else {
            Locale.getDefault()
        }).let {
            it.language.lowercase(it) + "-" + it.country.lowercase(it)
        }

        // The screen fields come from whatever screenEvent holds when this runs, not from when the
        // error happened.
        payloadProvider().apply {
            setScreenName(screenInfoRepository.screenEvent.screenPath)
            setScreenURI(screenInfoRepository.screenEvent.screenTrail)
            setAction(type)
            // Prefix value A and postfix value B are joined as "A-B".
            setType(typePrefix.value + "-" + typePostfix.value)
            setCode(errorCode.orEmpty())
            setUniversalId(universalId)
            setName(errorName)
            setContentId(screenInfoRepository.screenEvent.contentId)
            // Null details leave the provider's content details untouched.
            if (details != null) setContentDetails(details)
            setDisplay(display.value)
            setMessage(errorMessage)
            setSeverity(severity)
            // The CTA list is copied into a new ArrayList; a null list skips setCta entirely.
            errorActions?.let { errorCTAs -> setCta(ArrayList(errorCTAs)) }

            // The locale is computed for every call but only attached to user-facing errors.
            if (type == ErrorPayload.ActionType.USER_FACING) {
                setLocale(language)
            }
        }.also {
            // Sent only after all setters have run on the payload.
            analyticsRepository.trackEvent(it)
        }
    }

    // Goes through trackErrorEvent, so ErrorEvent's own defaults supply the code, actions and
    // severity for this inline form validation error.
    override fun trackErrorMessage(errorMessage: String) {
        trackErrorEvent(
            ErrorEvent(
                actionType = ErrorPayload.ActionType.USER_FACING,
                typePrefix = EventCategory.GENERAL,
                typePostfix = ErrorCategory.FORM_SUBMISSION,
                errorName = ErrorCode.VALIDATION_ERROR.toString(),
                display = ErrorDisplayType.INLINE,
                errorMessage = errorMessage
            )
        )
    }

    // Content details and universal id are not forwarded, so they stay null and empty here.
    override fun trackErrorEvent(errorEvent: ErrorEvent) {
        sendErrorPayload(
            type = errorEvent.actionType,
            typePrefix = errorEvent.typePrefix,
            typePostfix = errorEvent.typePostfix,
            errorCode = errorEvent.errorCode,
            errorName = errorEvent.errorName,
            display = errorEvent.display,
            errorMessage = errorEvent.errorMessage,
            errorActions = errorEvent.errorActions,
            severity = errorEvent.severity
        )
    }

    override fun mapThrowableToErrorInfo(error: Throwable): Pair<Int, String> {
        return mapThrowable(error)
    }

    // The status code becomes the error code string, so 204 is sent as "204" under the API
    // category with the content-not-found name.
    override fun handleNoContentErrorEvent(
        message: String,
        actionType: ErrorPayload.ActionType,
        statusCode: Int,
        typePrefix: EventCategory
    ) {
        sendErrorPayload(
            type = actionType,
            typePrefix = typePrefix,
            typePostfix = ErrorCategory.API,
            errorCode = statusCode.toString(),
            errorName = ErrorCode.CONTENT_NOT_FOUND.toString(),
            display = ErrorDisplayType.FULLSCREEN,
            errorMessage = message
        )
    }
}
