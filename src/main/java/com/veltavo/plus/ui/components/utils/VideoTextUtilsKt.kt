package com.veltavo.plus.ui.components.utils

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.newCommons.datetime.DateWindow
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.presentation.video.models.ListVideoModel

/**
 * Returns an empty string when the model or its season number is null; a missing episode number
 * falls back to 1, so season 2 with no episode formats as season 2, episode 1.
 */
fun ListVideoModel?.formatSeasonAndEpisode(context: Context): String = this?.let {
    val seasonNumber = it.seasonNumber?.toInt()
    seasonNumber?.let { season ->
        val episode = it.episodeNumber ?: 1
        context.getString(R.string.season_episode_reference_format, season, episode)
    }
} ?: ""

/**
 * @param context Beware of context leak! pass only ApplicationContext or ActivityContext
 *
 *  **NOTE:**
 * Prefer [formatSeasonAndTitle] instead that doesn't demand context param
 */

@Deprecated("Use formatSeasonAndTitle(ResourceProvider)", ReplaceWith("this.formatSeasonAndTitle(ResourceProvider(context))", "com.veltavo.plus.common.ui.providers.ResourceProvider"))
fun ListVideoModel?.formatSeasonAndTitleWithContext(context: Context): String =
    this.formatSeasonAndTitle(ResourceProvider(context))

/**
 * Same fallback rules as formatSeasonAndEpisode: empty string without a season, episode 1 when the
 * episode is missing.
 */
fun ListVideoModel?.formatSeasonAndTitle(resourceProvider: ResourceProvider): String = this?.let {
    val seasonNumber = it.seasonNumber?.toInt()
    seasonNumber?.let { season ->
        val episode = it.episodeNumber ?: 1
        // A null title is interpolated as the text "null" in the formatted string below.
        val title = it.title
        resourceProvider.getFormattedString(
            R.string.season_episode_video_title_reference_format,
            season,
            episode,
            "  $title" // NOTE: don't remove double space
        )
    }
} ?: ""

/**
 * @param context Beware of context leak! pass only ApplicationContext or ActivityContext
 * @see getDurationText
 */
fun ListVideoModel?.formatAirDate(context: Context): String = DateWindow.getDurationText(this?.videoDuration, context)

/**
 * @param context Beware of context leak! pass only ApplicationContext or ActivityContext
 * @see getRoundOffDurationLegacy
 */
fun ListVideoModel?.formatAirDateRelative(context: Context): String = DateWindow.getRoundOffDurationLegacy(this?.videoDuration, context)

fun ListVideoModel.isAvailableNow(): Boolean {
    // Returns false if no current date can be obtained, so the video is then never reported as
    // available.
    val currentDate = org.joda.time.DateTime.now().toDate() ?: return false
    // Both bounds are strict and a missing bound counts as not available; a video exactly at its
    // start or end instant is not available.
    val validScheduleStart = scheduleStart?.let { it.before(currentDate) } ?: false
    val validScheduleEnd = scheduleEnd?.let { it.after(currentDate) } ?: false
    return validScheduleStart && validScheduleEnd
}

/**
 * Compares against enum names, so videoType must hold the exact upper-case name; a null videoType
 * is never on demand.
 */
fun ListVideoModel.isOnDemandType(): Boolean {
    val onDemandVideoType = listOf(
        VideoType.VOD.name,
        VideoType.STANDALONE.name,
        VideoType.CLIP.name
    )

    return videoType in onDemandVideoType
}
