/*
 * Marker interface that declares no methods, so implementing it adds no behavior.
 */
package com.veltavo.player.cast.data;

public interface CastMediaMarker {
}
