package com.veltavo.adtech.innovid.events;

import com.veltavo.adtech.common.models.innovid.InnovidException;
import com.veltavo.adtech.core.modules.events.LogEntry;
import com.veltavo.adtech.core.modules.events.LogEvent;

/**
 * Log entry that carries an Innovid exception; the helper below supplies its message, description
 * and level.
 */
public interface InnovidErrorEvents extends LogEntry {

    InnovidException getInnovidError();

    final class InnovidErrorHelper {
        public static String getErrorMessage(InnovidErrorEvents entry) {
            // A null exception message becomes a fixed fallback, so the result is never null.
            String message = entry.getInnovidError().getMessage();
            if (message == null) {
                message = "Unexpected Innovid Error";
            }
            return message;
        }

        public static String getDefaultDescription(InnovidErrorEvents entry) {
            return LogEntry.LogEntryKt.getCategoryName(entry);
        }

        public static LogEvent.LogLevel getLogLevel(InnovidErrorEvents entry) {
            // Innovid errors always log at WARN, whatever the entry holds.
            return LogEvent.LogLevel.WARN;
        }
    }
}
