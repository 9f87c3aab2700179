package com.veltavo.adtech.core.remotelogging.models;

/**
 * Represents different log priorities.
 */
public enum LogPriority {
    /**
     * Constants run from lowest to highest, so ordinal order matches priority order.
     */
    LOW,
    NORMAL,
    HIGH
}
