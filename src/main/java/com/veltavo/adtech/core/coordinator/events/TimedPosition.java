package com.veltavo.adtech.core.coordinator.events;

import com.veltavo.adtech.common.StreamPosition;

/**
 * Contains player position info at a given timestamp.
 */
public interface TimedPosition {
    /**
     * Timestamp at which the position below was sampled.
     */
    long getTimestamp();
    StreamPosition getPosition();
}
