package com.veltavo.olof.dispatcher.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.models.Empty;
import com.veltavo.olof.system.LoggableEvent;

/**
 * LoggableEvent for when an event was attempted to be added to the queue, however it gets dropped.
 */
public final class QueueOverflowEvent implements LoggableEvent<Empty> {
    /**
     * Never assigned in this class, so getPayload returns null unless a caller sets it.
     */
    public Empty payload;

    @Override
    public Empty getPayload() {
        return payload;
    }

    /**
     * The message is fixed at construction; for example dropCount 5 and maxQueueSize 100 give
     * "Queue Overflow: max size of 100, dropping 5 events".
     */
    public QueueOverflowEvent(int dropCount, int maxQueueSize) {
        message = "Queue Overflow: max size of " + maxQueueSize + ", dropping " + dropCount + " events";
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
