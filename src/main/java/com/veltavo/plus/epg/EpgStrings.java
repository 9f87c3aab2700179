/*
 * Aliases the guide's R.string ids. These fields hold ids, not text, so callers must resolve and
 * format them through Resources.
 */
package com.veltavo.plus.epg;

/**
 * Format strings of the guide's program labels.
 */
public final class EpgStrings {
    public static final int episodicLabel = R.string.epg_episodic_label;
    public static final int prefixedTitleText = R.string.epg_prefixed_title_text;
    public static final int seasonEpisodeLabel = R.string.epg_season_episode_label;
    public static final int today = R.string.epg_today;

    private EpgStrings() {
    }
}
