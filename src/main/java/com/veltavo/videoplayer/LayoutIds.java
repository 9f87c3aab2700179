package com.veltavo.videoplayer;

/**
 * Layout resource ids of the player: its default playback, loading, controls and ad layouts, the
 * error and debug overlays and the cast button.
 */
public final class LayoutIds {
    public static final int defaultIconRes = R.layout.player_ad_client;
    public static final int defaultStyleRes = R.layout.player_playback;
    public static final int defaultColorRes = R.layout.player_loading;
    public static final int defaultControlsStyleRes = R.layout.player_controls;
    public static final int errorLayoutId = R.layout.player_error;
    public static final int debugOverlayLayoutId = R.layout.player_debug_overlay;
    public static final int castButtonLayout = R.layout.player_cast_button;
}
