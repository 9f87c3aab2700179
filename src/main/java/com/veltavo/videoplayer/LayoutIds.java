package com.veltavo.videoplayer;

/**
 * Layout resource ids of the player: its default playback, loading, controls and ad layouts, the
 * error and debug overlays, the cast button and the track popups with their rows.
 */
public final class LayoutIds {
    public static final int defaultIconRes = R.layout.player_ad_client;
    public static final int defaultStyleRes = R.layout.player_playback;
    public static final int defaultColorRes = R.layout.player_loading;
    public static final int defaultControlsStyleRes = R.layout.player_controls;
    public static final int errorLayoutId = R.layout.player_error;
    public static final int debugOverlayLayoutId = R.layout.player_debug_overlay;
    public static final int castButtonLayout = R.layout.player_cast_button;
    public static final int track_selection_popup = R.layout.player_track_selection_popup;
    public static final int trackSwitchPopup = R.layout.player_track_switch_popup;
    public static final int audioSubtitlePopup = R.layout.player_audio_subtitle_popup;
    public static final int track_item = R.layout.player_track_item;
    public static final int trackItem = R.layout.player_track_row;
}
