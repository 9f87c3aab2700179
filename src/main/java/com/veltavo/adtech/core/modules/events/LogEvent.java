package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;
import com.veltavo.adtech.core.models.StreamSession;

/**
 * Application log entry.
 */
public interface LogEvent extends ModelMarker, StreamSession, PlaybackTiming {

    /**
     * Severity, category and name together classify one log entry.
     */
    LogLevel getLevel();
    String getCategory();
    String getName();

    public enum LogLevel {
        DEBUG,
        INFO,
        WARN,
        ERROR,
        FATAL;

        private LogLevel() {
        }
    }

    public enum LogType {
        GENERIC,
        API_RESPONSE,
        API_REQUEST;

        private LogType() {
        }
    }

    public final class LogEventKt {

        /**
         * Always returns null for any event.
         */
        public static String getCategoryName(LogEvent logEvent) {
            return null;
        }

        /**
         * Always returns null for any event.
         */
        public static LogEvent.LogLevel getLogLevel(LogEvent logEvent) {
            return null;
        }
    }
}
