/*
 * Tags stream events as both model markers and timed events, adding no members.
 */
package com.veltavo.adtech.core.modules.events;

import com.veltavo.adtech.core.models.ModelMarker;

public interface StreamEvent extends ModelMarker, TimedEvent {
}
