package com.veltavo.player.cast.chromecast;

/**
 * Holds a generated resource id.
 */
public final class CastDrawableIds {
    /**
     * A generated resource id; it must match the app's resource table.
     */
    public static final int castDrawableId = 2131689472;
}
