package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.common.StreamPosition;
import com.veltavo.adtech.core.models.ModelMarker;

/**
 * Event tied to a timing snapshot and a starting position.
 */
public interface TimedEvent extends ModelMarker {
    PlaybackTiming getSource();

    StreamPosition getStartPosition();
}
