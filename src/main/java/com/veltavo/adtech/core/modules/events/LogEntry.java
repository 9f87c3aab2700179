package com.veltavo.adtech.core.modules.events;

public interface LogEntry extends LogEvent {

    public final class LogEntryKt {
        /**
         * Delegates to LogEventKt, so it returns null as well.
         */
        public static String getCategoryName(LogEntry logEntry) {
            return LogEvent.LogEventKt.getCategoryName(logEntry);
        }
    }
}
