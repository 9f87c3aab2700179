/*
 * Marker implementation with no state, shared through one INSTANCE created when the class is first
 * initialized.
 */
package com.veltavo.player.cast.utils;

public final class DefaultCastUtils implements CastUtilsMarker {
    public static final DefaultCastUtils INSTANCE = new DefaultCastUtils();
}
