/*
 * Disk-backed store contract for DiscoveryEvent objects that saves one event, reads all back,
 * purges, and exposes the database file.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.DiscoveryEvent;

import java.io.File;
import java.util.List;

public interface IDiskCache {
    File getDatabaseFile();

    List<DiscoveryEvent> getData();

    void purgeData();

    void saveData(DiscoveryEvent discoveryEvent);
}
