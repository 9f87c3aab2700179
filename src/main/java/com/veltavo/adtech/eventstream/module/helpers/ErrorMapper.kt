/*
 * Turns log events and player errors into ErrorEvent outputs for the events module. Both kinds are
 * tagged with INTERNAL visibility and carry a StreamContext snapshot of the source event.
 */
package com.veltavo.adtech.eventstream.module.helpers

import com.veltavo.adtech.core.modules.events.LogEvent
import com.veltavo.adtech.core.modules.events.LogEvent.LogLevel
import com.veltavo.adtech.core.modules.events.PlayerEvent
import com.veltavo.adtech.eventstream.models.ClientEvent
import com.veltavo.adtech.eventstream.models.ClientEvent.ClientType
import com.veltavo.adtech.eventstream.models.ClientEvent.ClientVisibility
import com.veltavo.adtech.eventstream.module.EventsModule.EventsModuleOutputEvent.ErrorEvent

internal class ErrorMapper {
    fun mapErrorEvent(
        errorEvent: LogEvent,
        type: ClientType,
        code: ClientEvent.ClientCategory
    ): ErrorEvent {
        // The log event fills both StreamContext roles, session and timing. A null level leaves
        // the severity null rather than defaulting it.
        return ErrorEvent(
            StreamContext(errorEvent, errorEvent),
            ClientVisibility.INTERNAL,
            type,
            code,
            errorEvent.category,
            errorEvent.level?.let { mapErrorLevel(it) },
            errorEvent.name
        )
    }

    fun mapPlayerErrorEvent(event: PlayerEvent.PlayerErroredEvent): ErrorEvent {
        // Timing comes from the event's source, and the throwable's code is sent as text, so code
        // 42 becomes "42".
        return ErrorEvent(
            StreamContext(event, event.source),
            ClientVisibility.INTERNAL,
            ClientType.PLAYBACK_ERROR,
            ClientEvent.ClientCategory.PLAYER,
            event.throwable.code.toString()
        )
    }

    /**
     * This is an exhaustive when expression, so adding a LogLevel constant stops it compiling
     * until the constant is mapped.
     */
    fun mapErrorLevel(it: LogLevel) = when (it) {
        LogLevel.DEBUG -> ClientEvent.ClientSeverity.DEBUG
        LogLevel.ERROR -> ClientEvent.ClientSeverity.ERROR
        LogLevel.FATAL -> ClientEvent.ClientSeverity.FATAL
        LogLevel.INFO -> ClientEvent.ClientSeverity.INFO
        LogLevel.WARN -> ClientEvent.ClientSeverity.WARN
    }
}
