package com.veltavo.videoplayer;

/**
 * Dimension resource ids of the player view.
 */
public final class DimenIds {
    public static final int playNextSubtitlePadding = R.dimen.player_play_next_subtitle_padding;
}
