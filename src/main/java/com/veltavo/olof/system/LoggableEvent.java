/*
 * Contract for any loggable event: a typed payload, a message text and a LogLevel.
 */
package com.veltavo.olof.system;

import com.veltavo.olof.LogLevel;

public interface LoggableEvent<T> {
    T getPayload();

    String getMessage();

    LogLevel getLevel();
}
