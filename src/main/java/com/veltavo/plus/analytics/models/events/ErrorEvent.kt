/*
 * Bundles an error report: its action type, category prefix and postfix, code, name, message,
 * display type and actions.
 */
package com.veltavo.plus.analytics.models.events

import com.veltavo.android.events.payloads.ErrorPayload
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory

/**
 * errorCode and errorName default to DEFAULT_ERROR as text, and severity to ERROR; errorName,
 * display, errorMessage and errorActions are var.
 */
data class ErrorEvent(
    val actionType: ErrorPayload.ActionType,
    val typePrefix: EventCategory,
    val typePostfix: ErrorCategory,
    val errorCode: String = ErrorCode.DEFAULT_ERROR.toString(),
    var errorName: String = ErrorCode.DEFAULT_ERROR.toString(),
    var display: ErrorDisplayType,
    var errorMessage: String = "",
    var errorActions: List<ErrorPayload.ErrorCTA>? = null,
    val severity: ErrorPayload.Severity = ErrorPayload.Severity.ERROR,
    val contentId: String = ""
)
