package com.veltavo.videoplayer;

/**
 * Colour resource ids used by the player.
 */
public final class ColorIds {
    public static final int COLOR_PRIMARY = R.color.colorPrimary;
    public static final int COLOR_ACCENT = R.color.colorAccent;
    public static final int COLOR_BACKGROUND = R.color.delay_background;
}
