package com.veltavo.utils.connectivity;

import android.net.ConnectivityManager;

import androidx.lifecycle.Lifecycle;

/** Device network connection access.
 */
public interface NetworkMonitor {
    /** Get the metered status of the network.
     */
    boolean isMetered();

    /** Get current network connection status.
     */
    boolean isConnected();

    /** Indicate the network availability
     */
    boolean isNetworkAvailable();

    /** Registers a callback to be notified of network changes.
     */
    void registerCallback(Lifecycle lifecycleOwner, ConnectivityManager.NetworkCallback networkCallback);
}
