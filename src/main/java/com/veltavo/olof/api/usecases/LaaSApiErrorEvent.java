/*
 * Loggable event that wraps an API error response as its payload and always reports the ERROR
 * level.
 */
package com.veltavo.olof.api.usecases;

import com.veltavo.olof.LogLevel;
import com.veltavo.olof.api.LaaSApiErrorResponse;
import com.veltavo.olof.system.LoggableEvent;

public final class LaaSApiErrorEvent implements LoggableEvent<LaaSApiErrorResponse> {
    public final LogLevel level = LogLevel.ERROR;
    public final LaaSApiErrorResponse response;
    /**
     * Nothing here assigns it, so the message stays null until a caller sets it.
     */
    public String message;

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public LogLevel getLevel() {
        return level;
    }

    public LaaSApiErrorEvent(LaaSApiErrorResponse response) {
        this.response = response;
    }

    @Override
    public LaaSApiErrorResponse getPayload() {
        return response;
    }
}
