/*
 * Log severities, with a helper that returns a new array of all five in declared order.
 */
package com.veltavo.olof;

public enum LogLevel {
    INFO,
    DEBUG,
    WARN,
    ERROR,
    FATAL;

    public static final LogLevel[] getAllLevels() {
        return new LogLevel[] { INFO, DEBUG, WARN, ERROR, FATAL };
    }
}
