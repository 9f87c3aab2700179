/*
 * Contract for a log record with a level, a message, a tag and a priority.
 */
package com.veltavo.olof;

public interface LogEntry {
    LogLevel getLevel();
    String getMessage();
    String getTag();
    Priority getPriority();
}
