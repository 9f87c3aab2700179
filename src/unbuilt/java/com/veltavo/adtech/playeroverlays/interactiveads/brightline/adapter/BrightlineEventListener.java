/*
 * Receives the event-stream click data for an interactive ad.
 */
package com.veltavo.adtech.playeroverlays.interactiveads.brightline.adapter;

import com.veltavo.adtech.playeroverlays.eventstream.models.EventStreamClickData;

public interface BrightlineEventListener {
    void onEventStreamClick(EventStreamClickData eventStreamClickData);
}
