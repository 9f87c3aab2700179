/*
 * Exposes one value from a beacon: its URL string.
 */
package com.veltavo.android.events.payloads.interfaces;

public interface IBeacon {
    String getBeaconUrl();
}
