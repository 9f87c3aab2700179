/*
 * Collects the player's colour resource ids in one place; each field is an id to resolve through
 * the resources, not a colour value itself.
 */
package com.veltavo.videoplayer;

/**
 * Colour resource ids of the player: overlay background and the time bar's content and ad parts.
 */
public final class ColorResIds {
    public static final int overlayBackground = R.color.player_overlay_background;
    public static final int playedColor = R.color.player_played;
    public static final int bufferedColor = R.color.player_buffered;
    public static final int unplayedColor = R.color.player_unplayed;
    public static final int scrubberColor = R.color.player_scrubber;
    /**
     * The five ad ids pair one for one with the five content ids above, each pointing at its
     * player_ad_ counterpart.
     */
    public static final int adPlayedColor = R.color.player_ad_played;
    public static final int adBufferedColor = R.color.player_ad_buffered;
    public static final int adUnplayedColor = R.color.player_ad_unplayed;
    public static final int adScrubberColor = R.color.player_ad_scrubber;
    public static final int adMarkerColor = R.color.player_ad_marker;
}
