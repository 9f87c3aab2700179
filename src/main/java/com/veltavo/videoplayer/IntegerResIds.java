package com.veltavo.videoplayer;

/**
 * Integer resource ids of the player.
 */
public final class IntegerResIds {
    public static final int defaultTimeoutSeconds = R.integer.player_default_timeout_seconds;
    public static final int SKIP_INTRO_RECAP_TIMEOUT_SECONDS = R.integer.player_skip_intro_recap_timeout_seconds;
    public static final int compactThreshold = R.integer.player_compact_threshold;
    // Full HD picture size in pixels, the size cast artwork is asked for.
    public static final int ATVRES_FHD_WIDTH = 1920;
    public static final int ATVRES_FHD_HEIGHT = 1080;
}
