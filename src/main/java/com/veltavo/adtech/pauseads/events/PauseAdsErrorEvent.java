package com.veltavo.adtech.pauseads.events;

import com.veltavo.adtech.core.modules.events.LogEvent;

public interface PauseAdsErrorEvent extends LogEvent {

    final class LogLevelDefaults {

        /**
         * Pause-ads errors log at WARN by default.
         */
        public static LogEvent.LogLevel getLogLevel(PauseAdsErrorEvent event) {
            return LogEvent.LogLevel.WARN;
        }

    }
}
