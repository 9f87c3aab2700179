/*
 * Marker interface with no methods, combined into CastClient along with the other client
 * contracts.
 */
package com.veltavo.player.cast.client;

public interface ClientConnectable {
}
