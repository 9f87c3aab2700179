/*
 * Contract for sending a batch of DiscoveryEvent objects together with an IDiscoveryEventHandler
 * and an item id, plus an error entry point.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.DiscoveryEvent;
import com.veltavo.android.events.exceptions.DiscoveryEventsException;

import java.util.List;

public interface IHttpService {
    void onError(DiscoveryEventsException discoveryEventsException);

    void sendData(List<DiscoveryEvent> data, IDiscoveryEventHandler handler, long itemId);
}
