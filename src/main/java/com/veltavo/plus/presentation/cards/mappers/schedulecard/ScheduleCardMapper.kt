/*
 * Assembles a schedule card model from a video and an optional package badge. map asks
 * TimeStampLiveVideoLabelMapper for a label from the schedule start and end, and derives the live
 * flags and timestamp text from that label. It then reads the badge label and colour, and resolves
 * the channel logo and medal icons through the injected mappers.
 */
package com.veltavo.plus.presentation.cards.mappers.schedulecard

import androidx.annotation.VisibleForTesting
import arrow.core.Option
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.components.presentation.models.images.ImageLoaderState
import com.veltavo.plus.components.presentation.models.text.time.TimeText
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.presentation.cards.mappers.icon.LogoUrlMapper
import com.veltavo.plus.presentation.cards.mappers.icon.MedalIconMapper
import com.veltavo.plus.presentation.cards.mappers.timestamp.toTimestampText
import com.veltavo.plus.presentation.cards.models.schedulecard.ScheduleCardModel
import com.veltavo.plus.presentation.cards.models.videocard.VideoCardBadge.Custom
import java.util.Locale

class ScheduleCardMapper constructor(
    @get:VisibleForTesting
    val iconMapper: MedalIconMapper,
    @get:VisibleForTesting
    val channelLogoMapper: LogoUrlMapper,
    @get:VisibleForTesting
    val timeStampLiveVideoLabelMapper: TimeStampLiveVideoLabelMapper
) {

    /**
     * Returns the badge's background colour, not its text; null without a badge or colour.
     */
    fun getPackageAvailabilityText(packageAvailabilityBadge: Option<Custom>): String? {
        return packageAvailabilityBadge.orNull()?.backgroundColor?.orNull()
    }

    /**
     * Locale.ROOT keeps the casing independent of the device language, e.g. "new" becomes "NEW";
     * null without a badge.
     */
    fun getPackageAvailabilityBadgeUpper(packageAvailabilityBadge: Option<Custom>): String? {
        return packageAvailabilityBadge.orNull()?.label?.uppercase(Locale.ROOT)
    }

    /**
     * Requires videoType and broadcastType to equal the LIVE name and materialType to be the
     * LINEAR or EVENT name.
     */
    fun isLiveLinearOrEvent(video: Video): Boolean {
        return video.videoType == VideoType.LIVE.name
                && video.broadcastType == VideoType.LIVE.name
                && listOf(VideoType.LINEAR.name, VideoType.EVENT.name).contains(video.materialType)
    }

    fun map(
        video: Video,
        packageAvailabilityBadge: Option<Custom>
    ): ScheduleCardModel {
        val timeText = timeStampLiveVideoLabelMapper.createLabel(
            video.scheduleStart,
            video.scheduleEnd
        )

        // isOnNow below uses the label alone, so a live label on a video failing
        // isLiveLinearOrEvent is on now but not live.
        val isLive = isLiveLinearOrEvent(video) && timeText is TimeText.Live
        val badge = getPackageAvailabilityBadgeUpper(packageAvailabilityBadge)
        val packageAvailabilityText = getPackageAvailabilityText(packageAvailabilityBadge)
        val startAndEndTime = timeText.toTimestampText()
        // The first combined item's name becomes the sport category, or empty when there is none.
        val runtime = video.getCombinedItems().firstOrNull()?.name ?: ""
        val title = video.name ?: ""
        val subTitle = video.secondaryTitle ?: ""
        // A channel without images yields an empty logo URL.
        val logoUrl = channelLogoMapper.findLogoUrl(video.channel?.images.orEmpty())
        val channelLogo = ImageLoaderState.NetworkImageState(logoUrl)
        val icons = iconMapper.map(video.medalTypeLabel)

        return ScheduleCardModel(
            isLive = isLive,
            startAndEndTime = startAndEndTime,
            sportCategory = runtime,
            title = title,
            subTitle = subTitle,
            channelLogo = channelLogo,
            customBadgeLabel = badge,
            customBadgeBgColor = packageAvailabilityText,
            icons = icons,
            isOnNow = timeText is TimeText.Live
        )
    }
}
