package com.veltavo.plus.extensions

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.data.model.ChannelDataModel

/**
 * Add season and episode numbers to the title of the current [ChannelDataModel].
 *
 * @param context current context.
 * @return formatted string.
 */
fun ChannelDataModel.formatSeasonEpisodeTitle(context: Context): String {
    var seasonAndEpisode = ""

    // The prefix is added only when the season is present, and a missing episode falls back to 1.
    // For example, season 2 with no episode formats as episode 1.
    seasonEpisodeNumber?.run {
        first?.let {
            seasonAndEpisode = context.getString(
                R.string.season_episode_format,
                first,
                second ?: 1
            ) + " "
        }
    }

    // With no season, the bare title comes back with no leading space.
    return seasonAndEpisode + title
}
