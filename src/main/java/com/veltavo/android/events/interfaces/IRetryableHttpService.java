/*
 * Contract that runs the sending of a list of DiscoveryEvent objects.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.DiscoveryEvent;

import java.util.List;

public interface IRetryableHttpService {
    void run(List<DiscoveryEvent> sendList);
}
