package com.veltavo.adtech.branelio.events;

import com.veltavo.adtech.common.models.branelio.BraneLioException;
import com.veltavo.adtech.core.modules.events.LogEntry;
import com.veltavo.adtech.core.modules.events.LogEvent;

public interface BraneLioError extends LogEntry {

    BraneLioException getCause();

    /**
     * Static defaults that implementers delegate to for the LogEntry members.
     */
    final class BraneLioErrorDefaults {
        /**
         * Falls back to a fixed text when the cause has no message, so the result is never null.
         */
        public static String getErrorMessage(BraneLioError braneLioError) {
            String message = braneLioError.getCause().getMessage();
            return message == null ? "Unexpected BraneLio Error" : message;
        }

        /**
         * Uses the shared LogEntry category unchanged.
         */
        public static String getCategory(BraneLioError braneLioError) {
            return LogEntry.LogEntryDefaults.getCategory(braneLioError);
        }

        /**
         * BraneLio errors are always logged at WARN, whatever the cause.
         */
        public static LogEvent.LogLevel getLevel(BraneLioError braneLioError) {
            return LogEvent.LogLevel.WARN;
        }
    }
}
