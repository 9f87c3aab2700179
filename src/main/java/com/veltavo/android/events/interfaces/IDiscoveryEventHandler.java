/*
 * Result callback for an event operation: a DiscoveryEventsException on failure or a long id on
 * success.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.exceptions.DiscoveryEventsException;

public interface IDiscoveryEventHandler {
    void onError(DiscoveryEventsException discoveryEventsException);

    void onSuccess(long id);
}
