/*
 * Converts an int relative time into a millisecond offset, with the unit of the input left to each
 * implementation.
 */
package com.veltavo.plus.infrastructure.time.api;

public interface TimeSource {
    long getOffsetMillis(int relativeTime);
}
