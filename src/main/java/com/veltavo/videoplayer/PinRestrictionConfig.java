package com.veltavo.videoplayer;

/**
 * Dimension resource ids of the play-next card's alpha while the player controls show or hide.
 */
public final class PinRestrictionConfig {
    public static final int controls_visible_alpha = R.dimen.player_controls_visible_alpha;
    public static final int controls_hidden_alpha = R.dimen.player_controls_hidden_alpha;
}
