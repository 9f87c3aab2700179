package com.veltavo.adtech.pauseads.events

import com.veltavo.adtech.core.modules.events.LogEvent

/**
 * Pause-ad errors log at WARN.
 */
interface PauseAdsErrorEvent : LogEvent {

    override val level: LogEvent.LogLevel?
        get() = LogEvent.LogLevel.WARN
}
