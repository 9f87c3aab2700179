package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;

/**
 * Content related event.
 */
public interface ContentEvent extends ModelMarker, TimedEvent {
}
