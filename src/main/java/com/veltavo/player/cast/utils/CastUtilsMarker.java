/*
 * Marker interface with no methods, implemented by the DefaultCastUtils singleton.
 */
package com.veltavo.player.cast.utils;

public interface CastUtilsMarker {
}
