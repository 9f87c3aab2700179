package com.veltavo.adtech.core.remotelogging.models;

/**
 * Represents different log levels.
 */
public enum LogLevel {
    /**
     * Declaration order is not severity order, since DEBUG follows INFO, so ordinal comparisons do
     * not rank severity.
     */
    INFO,
    DEBUG,
    WARN,
    ERROR,
    FATAL
}
