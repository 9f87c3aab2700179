/*
 * Empty marker interface for ad client events; it declares no members.
 */
package com.veltavo.ads.client;

public interface AdClientEvent {
}
