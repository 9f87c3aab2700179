/*
 * Defines error analytics: a full trackError call with eleven fields, shorter entry points for a
 * prepared ErrorEvent, a bare message or a message with CTAs, a no-content handler taking a status
 * code, and a mapping from a Throwable to an Integer and String pair. Two static helpers resolve
 * omitted arguments from a bit mask, where bit 2^n stands for argument n counted from 0, and then
 * call the matching full method.
 */
package com.veltavo.plus.analytics.domain.usecases.errors;

import com.veltavo.android.events.payloads.ErrorPayload;
import com.veltavo.plus.analytics.models.events.ErrorEvent;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCategory;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorCode;
import com.veltavo.plus.analytics.models.payloadTypes.ErrorDisplayType;
import com.veltavo.plus.analytics.models.payloadTypes.EventCategory;

import java.util.List;

import kotlin.Pair;

public interface ErrorEventTracker {
    /**
     * Only actionType and eventCategory have defaults; message and statusCode are always passed.
     */
    void handleNoContentErrorEvent(String message, ErrorPayload.ActionType actionType, int statusCode, EventCategory eventCategory);

    /**
     * The returned Integer and String match the types of statusCode and message taken by
     * handleNoContentErrorEvent.
     */
    Pair<Integer, String> mapThrowableToErrorInfo(Throwable error);

    void trackError(ErrorPayload.ActionType actionType, EventCategory eventCategory, ErrorCategory errorCategory, String errorCode, String errorName, ErrorDisplayType errorDisplayType, String errorMessage, List<ErrorPayload.ErrorCTA> errorActions, ErrorPayload.Severity severity, ErrorPayload.ContentDetails contentDetails, String universalId);

    void trackErrorEvent(ErrorEvent errorEvent);

    void trackErrorMessage(String errorMessage);

    void trackErrorWithCtas(String message, List<ErrorPayload.ErrorCTA> errorActions);

    public static final class DefaultImpls {
        // Bits of i2 mark the arguments that take their default value.
        public static void handleNoContentErrorEvent$default(ErrorEventTracker errorEventTracker, String message, ErrorPayload.ActionType actionType, int statusCode, EventCategory eventCategory, int i2, Object obj) {
            // Any non-null obj throws UnsupportedOperationException before any default is applied;
            // the second helper does the same.
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: handleNoContentErrorEvent");
            }
            ErrorPayload.ActionType actionType2;
            EventCategory eventCategory2;
            // Bit 2 is actionType, defaulting to USER_FACING; message (bit 1) and statusCode (bit
            // 4) are never checked, so they always pass through as given.
            if ((i2 & 2) != 0) {
                actionType2 = ErrorPayload.ActionType.USER_FACING;
            } else {
                actionType2 = actionType;
            }
            // Bit 8 marks eventCategory, which then becomes GENERAL. Example: i2 = 10 (2 + 8)
            // yields USER_FACING and GENERAL with the caller's own message and statusCode.
            if ((i2 & 8) != 0) {
                eventCategory2 = EventCategory.GENERAL;
            } else {
                eventCategory2 = eventCategory;
            }
            errorEventTracker.handleNoContentErrorEvent(message, actionType2, statusCode, eventCategory2);
        }

        // Bits of i mark the arguments that take their default value.
        public static void triggerErrorEvent$default(ErrorEventTracker errorEventTracker, ErrorPayload.ActionType actionType, EventCategory eventCategory, ErrorCategory errorCategory, String errorCode, String errorName, ErrorDisplayType errorDisplayType, String errorMessage, List errorActions, ErrorPayload.Severity severity, ErrorPayload.ContentDetails contentDetails, String universalId, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: triggerErrorEvent");
            }
            // actionType, eventCategory and errorCategory (bits 1, 2 and 4) have no defaults and
            // always pass through.
            int i2 = i;
            // errorCode and errorName both default to the string of ErrorCode.DEFAULT_ERROR,
            // display type to FULLSCREEN, severity to ERROR, errorActions and contentDetails to
            // null, and errorMessage and universalId to "". Example: i = 1536 (512 + 1024) makes
            // contentDetails null and universalId "" and keeps the rest as passed.
            errorEventTracker.trackError(actionType, eventCategory, errorCategory, (i2 & 8) != 0 ? ErrorCode.DEFAULT_ERROR.toString() : errorCode, (i2 & 16) != 0 ? ErrorCode.DEFAULT_ERROR.toString() : errorName, (i2 & 32) != 0 ? ErrorDisplayType.FULLSCREEN : errorDisplayType, (i2 & 64) != 0 ? "" : errorMessage, (i2 & 128) != 0 ? null : errorActions, (i2 & 256) != 0 ? ErrorPayload.Severity.ERROR : severity, (i2 & 512) != 0 ? null : contentDetails, (i2 & 1024) != 0 ? "" : universalId);
        }
    }
}
