/*
 * Exposes connectivity as a single boolean query; implementations choose how to determine it.
 */
package com.veltavo.plus.connectivity.data.api.providers;

public interface ConnectivityProvider {
    boolean isConnected();
}
