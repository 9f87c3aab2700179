/*
 * A LoggableEvent at ERROR level that reports a threshold and an event total; its text is built
 * once in the constructor and is never changed afterwards.
 */
package com.veltavo.olof.dispatcher.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.models.Empty;
import com.veltavo.olof.system.LoggableEvent;

/**
 * LoggableEvent for when the queue holds more events than its bloat threshold.
 */
public final class QueueBloatEvent implements LoggableEvent<Empty> {
    public Empty payload;

    @Override
    public Empty getPayload() {
        return payload;
    }

    public QueueBloatEvent(int limit, int total) {
        // With limit 100 and total 150, the message reads "Queue Bloat: threshold of 100, have 150
        // events total".
        message = "Queue Bloat: threshold of " + limit + ", have " + total + " events total";
    }

    public final String message;

    @Override
    public String getMessage() {
        return message;
    }

    public final LogLevel level = LogLevel.ERROR;

    @Override
    public LogLevel getLevel() {
        return level;
    }
}
