package com.veltavo.player.cast.chromecast;

/**
 * Holds a generated resource id.
 */
public final class CastButtonIds {
    /**
     * A generated resource id; it must match the app's resource table.
     */
    public static final int castButtonId = 2131428552;
}
