package com.veltavo.videoplayer;

/**
 * Dimension resource ids of the time bar's scrubber and of the track popups.
 */
public final class DimensionIds {
    public static final int THUMB_SIZE = R.dimen.player_thumb_size;
    public static final int POPUP_WIDTH = R.dimen.player_popup_width;
    public static final int POPUP_HEIGHT = R.dimen.player_popup_height;
}
