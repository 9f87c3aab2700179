package com.veltavo.adtech.playeroverlays.interactiveads.branelio.adapter;

import com.veltavo.adtech.playeroverlays.eventstream.models.EventStreamClickData;

/**
 * Receives click data from the event stream coming out of the Branelio overlay.
 */
public interface BranelioEventListener {
    void onEventStreamClick(EventStreamClickData eventStreamClickData);
}
