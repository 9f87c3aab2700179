package com.veltavo.videoplayer;

/**
 * Boolean resource ids the player reads (the ad marker report and accessibility, the wide popup
 * layout, live-only controls).
 */
public final class ColorIds {
    public static final int COLOR_PRIMARY = R.bool.player_color_primary;
    public static final int COLOR_ACCENT = R.bool.player_color_accent;
    public static final int COLOR_BACKGROUND = R.bool.player_delay_background;
}
