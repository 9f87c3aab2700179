/*
 * Derives display text, ratings images, progress and duration strings from a Video for the UI. The
 * helpers fall back to defaults on nullable fields. The progress helpers treat missing or unviewed
 * history as no progress.
 */
package com.veltavo.plus.extensions

import android.content.Context
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.core.models.data.TaxonomyNode as ChannelTag
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.Video
import com.veltavo.newCommons.datetime.DateWindow
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.ui.providers.ResourceProvider
import com.veltavo.plus.presentation.utils.getPercentageInt
import com.veltavo.plus.ui.components.utils.ComponentUtils
import com.veltavo.plus.ui.components.utils.findByKindAndAlternative
import com.veltavo.plus.ui.components.utils.qualityKind
import com.veltavo.plus.ui.components.utils.getRoundOffDuration
import com.veltavo.plus.ui.components.utils.getRoundOffDurationLegacy
import com.veltavo.plus.utils.RatingsMapper

fun Video.formatSeasonEpisodeAndName(context: Context): String {
    var seasonAndEpisode = ""

    // The prefix is added only when a season number exists, and a missing episode number is shown
    // as 1, so season 2 with no episode formats with 2 and 1.
    seasonNumber?.let {
        seasonAndEpisode = context.getString(
            R.string.season_episode_format,
            it,
            episodeNumber ?: 1
        ) + " "
    }

    // The show's name is preferred over the video's own name.
    return seasonAndEpisode + (show?.name ?: name)
}

fun Video.formatVideoFullName(): String {
    val information = RatingsMapper.getRatingsInfo(contentRatings, contentDescriptors)

    // Trim drops the joining space when either ratings part is blank.
    return "${information.first} ${information.second}".trim()
}

fun Video.getRatings(): List<Image>? {
    val quality = assetQuality.findByKindAndAlternative(
        kindId = ChannelTag.qualityKind(),
        alternativeId = ComponentUtils.pendingMessage
    )
    // An empty image list stays empty, a missing one stays null
    return when {
        !quality?.images.isNullOrEmpty() -> quality?.images
        quality?.images?.isEmpty() == true -> emptyList()
        else -> null
    }
}

fun Video.isSupportedVideoType(): Boolean {
    // Compares the raw videoType string with the enum names, so matching is exact and
    // case-sensitive.
    return listOf(
        VideoType.VOD.name,
        VideoType.STANDALONE.name,
        VideoType.CLIP.name,
        VideoType.EPISODE.name
    ).contains(
        videoType
    )
}

private fun getProgressSeconds(video: Video): Int = video.viewingHistory?.position ?: 0

fun getProgressPercent(video: Video?): Int {
    video ?: return 0
    with(video.viewingHistory) {
        // Progress counts only when history exists and is marked viewed. A missing duration is
        // passed as 0, and the result is clamped to 0..100.
        return if (this == null || !isViewed) 0
        else getPercentageInt(position, video.videoDuration ?: 0).coerceIn(0..100)
    }
}

@Deprecated(
    message = "Use the new formatVideoRoundOffDuation(ResourceProvider)",
    replaceWith = ReplaceWith(
        "formatVideoRoundOffDuration(ResourceProvider(context))",
        "com.veltavo.plus.common.ui.providers.ResourceProvider"
    )
)
fun Video?.formatVideoRoundOffDuration(context: Context): String {
    return DateWindow.run {
        getRoundOffDurationLegacy(
            this@formatVideoRoundOffDuration?.videoDuration, context
        )
    }
}

/**
 * Both overloads pass a possibly null duration to a formatter run in the DateWindow scope, and
 * only the resource source differs.
 */
fun Video?.formatVideoRoundOffDuration(resourceProvider: ResourceProvider): String {
    return DateWindow.run {
        getRoundOffDuration(
            this@formatVideoRoundOffDuration?.videoDuration, resourceProvider
        )
    }
}

val Video?.isInProgress: Boolean
    get() {
        // A null video, unviewed history or a zero position all count as not in progress.
        val video = this ?: return false
        return video.viewingHistory?.isViewed == true &&
            getProgressSeconds(video) > 0
    }
