/*
 * Network reachability contract that offers a current-connection snapshot, a connected flag, and a
 * Kotlin coroutines Flow emitting NetworkConnection values over time.
 */
package com.veltavo.android.events.interfaces;

import com.veltavo.android.events.reachability.ReachabilityService;

import kotlinx.coroutines.flow.Flow;

public interface IReachabilityService {
    ReachabilityService.NetworkConnection getCurrentNetworkConnection();

    boolean isConnected();

    Flow<ReachabilityService.NetworkConnection> observeNetworkConnection();
}
