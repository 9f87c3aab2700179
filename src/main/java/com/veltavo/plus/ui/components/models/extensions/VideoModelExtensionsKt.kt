/*
 * Extension functions on ListVideoModel that turn its nullable fields into display strings, a
 * progress percentage and type checks for list UI. The text builders fill localized formats
 * through the passed Context and the air date helpers. When data is missing they return empty
 * strings, so callers can join the results without null checks. The type checks compare videoType
 * codes case-insensitively and treat a null type as false.
 */
package com.veltavo.plus.ui.components.models.extensions

import android.content.Context
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.presentation.utils.getPercentageInt
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.utils.formatAirDate
import com.veltavo.plus.ui.components.utils.formatAirDateRelative

/**
 * Both numbers must be positive for the season form, and a null number counts as zero. Season 2
 * episode 5 uses the season format, season 0 or null with episode 5 uses only the episode format,
 * and with no positive episode the result is empty.
 */
fun ListVideoModel.seasonEpisodeReference(
    context: Context
): String =
    if ((seasonNumber?:0) > 0 && (episodeNumber?:0) > 0) {
        context.getString(
            R.string.season_episode_reference_format,
            seasonNumber,
            episodeNumber
        )
    } else if ((episodeNumber?:0) > 0) {
        context.getString(R.string.episode_reference_format, episodeNumber)
    } else {
        ""
    }

fun ListVideoModel.buildDetailText(context: Context): String {
    val airDate = formatAirDate(context)
    // Four spaces separate the show name from the date; a null name adds nothing, so the result
    // may be just the air date.
    val showName = this.showName?.let { "    $it" }
    return "$airDate${showName.orEmpty()}"
}

/**
 * Same layout as buildDetailText but with the relative form of the air date.
 */
fun ListVideoModel.buildSubtitleText(context: Context): String {
    val airDate = formatAirDateRelative(context)
    val showName = this.showName?.let { "    $it" }

    return "$airDate${showName.orEmpty()}"
}

/**
 * Without viewing history the progress is 0, and so is an unviewed item; a completed one is 100.
 * Otherwise the position-to-duration percentage is raised to at least 1, so a started item still
 * shows some progress; a missing duration is passed as 0.
 */
fun ListVideoModel.getProgressPercent(): Int {
    viewingHistory?.let {
        return when {
            !it.isViewed -> 0
            it.isCompleted -> 100
            else -> getPercentageInt(it.position, videoDuration ?: 0).coerceAtLeast(1)
        }
    }

    return 0
}

fun ListVideoModel.isShow(): Boolean = type == CollectionType.Show

fun ListVideoModel.isClip(): Boolean = videoType?.equals(VideoType.CLIP.code, ignoreCase = true) ?: false

fun ListVideoModel.hasAdditionalInfo(): Boolean = show != null

fun ListVideoModel.isStandalone() =
    videoType?.equals(VideoType.STANDALONE.code, ignoreCase = true) ?: false

fun ListVideoModel.getRatingPair() = ratingsDataV1 to ratingsDataV2
