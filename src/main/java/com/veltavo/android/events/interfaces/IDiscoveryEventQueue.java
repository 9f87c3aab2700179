/*
 * Queue contract for DiscoveryEvent objects with add, membership test, single get, whole-list
 * view, size and clear.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.DiscoveryEvent;

import java.util.List;

public interface IDiscoveryEventQueue {
    void add(DiscoveryEvent discoveryEvent);

    void clear();

    boolean contains(DiscoveryEvent discoveryEvent);

    DiscoveryEvent get();

    List<DiscoveryEvent> getList();

    int size();
}
