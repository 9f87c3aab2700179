package com.veltavo.videoplayer;

/**
 * Dimension resource ids of the player's overlays.
 */
public final class PlayerDimens {
    public static final int thumbnailCornerRadius = R.dimen.player_thumbnail_corner_radius;
}
