/*
 * Turns a CollectionItem and its time window into an EpgProgram.ProgramInfo. Title and subtitle
 * follow one of two paths chosen by isSport, text formats come from the resource lambdas, and
 * routing targets are picked from the item, its video and the video's parentVideo. Titles and
 * subtitles prefer the parentVideo's values over the video's own, apart from the show name, and
 * missing values end up as empty strings.
 */
package com.veltavo.plus.epg.presentation.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Route as RouteResult
import com.veltavo.luna.core.models.data.Video
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.epg.presentation.models.EpgProgram
import com.veltavo.plus.epg.presentation.models.EpgProgramRouting
import com.veltavo.plus.presentation.cards.mappers.videocard.LatestItemMapper
import java.util.Date

class EpgProgramMapper(
    private val resources: EpgChannelModelResource,
    private val packageAvailabilityBadgeMapper: LatestItemMapper = LatestItemMapper()
) {
    /**
     * Formatting callbacks supplied by the caller, so the mapper builds no display text itself;
     * subTitle takes the primary text first.
     */
    data class EpgChannelModelResource(
        val widthPerMinute: Float,
        val episodicLabel: (Int) -> String,
        val serializedLabel: (Int, Int) -> String,
        val subTitle: (primary: String, secondary: String) -> String,
        val timeSlot: (start: Date, end: Date) -> String,
    )

    fun mapProgram(collectionItem: CollectionItem, widthPerMinute: Float, start: Date, end: Date): EpgProgram =
        createProgram(
            collectionItem = collectionItem,
            widthPerMinute = widthPerMinute,
            programStart = start,
            programEnd = end
        )

    /**
     * The width per minute passed in is stored unchanged as durationDp. isLive is true when either
     * the video or its parentVideo has broadcastType "LIVE". The badge is mapped from the
     * parentVideo's contentPackages, or from an empty list when there is none.
     */
    private fun createProgram(
        collectionItem: CollectionItem,
        widthPerMinute: Float,
        programStart: Date,
        programEnd: Date
    ): EpgProgram =
        EpgProgram.ProgramInfo(
            durationDp = widthPerMinute,
            programStart = programStart,
            programEnd = programEnd,
            programTimeSlotsText = resources.timeSlot(programStart, programEnd),
            programTitle = collectionItem.video?.let {
                if (it.isSport) it.getTitle() else it.getShowNameTitle()
            } ?: "",
            programSubTitle = collectionItem.video?.let {
                if (it.isSport) it.getSportSubTitle() else it.getSeasonEpisodeTitle()
            } ?: "",
            isLive = collectionItem.video?.broadcastType == "LIVE" ||
                    collectionItem.video?.parentVideo?.broadcastType == "LIVE",

            packageAvailabilityBadge = packageAvailabilityBadgeMapper.map(collectionItem.video?.parentVideo?.contentPackages ?: emptyList()),
            routing = EpgProgramRouting(collectionItem.getRouting(), collectionItem.video?.getPlayableEpisode() ?: "")
        )

    private fun Video.getSeasonEpisodeTitle(): String {
        // Each number is looked up on the parentVideo first, then on the video, then in a listing
        // custom attribute converted with toInt.
        val seasonNumber = parentVideo?.seasonNumber ?: seasonNumber ?: customAttributes?.get("listingSeasonNumber")?.toInt()
        val episodeNumber = parentVideo?.episodeNumber ?: episodeNumber ?: customAttributes?.get("listingEpisodeNumber")?.toInt()

        val name = parentVideo?.name ?: name
        // With season 2 and episode 5 this is serializedLabel(2, 5), and with only episode 5 it is
        // episodicLabel(5). Without an episode number it is null even when a season is known.
        val seasonEpisode = if (seasonNumber != null && episodeNumber != null) {
            resources.serializedLabel(seasonNumber, episodeNumber)
        } else {
            episodeNumber?.let {
                resources.episodicLabel(it)
            }
        }

        // A label and a name are joined as subTitle(label, name). Otherwise whichever one is
        // present is used, and orEmpty turns a missing result into "".
        return when {
            name != null && seasonEpisode != null -> {
                resources.subTitle(seasonEpisode, name)
            }
            name.isNullOrBlank() -> {
                seasonEpisode
            }
            seasonEpisode.isNullOrBlank() -> {
                name
            }
            else -> {
                ""
            }
        }.orEmpty()
    }

    private fun Video.getShowNameTitle(): String {
        // An empty attribute value is still used, because only a missing one falls through to the
        // show name.
        return customAttributes?.get("listingShowName") ?: show?.name.orEmpty()
    }

    /**
     * Yields the parentVideo only when its route is RouteResult.Valid, otherwise an empty string.
     */
    private fun Video.getPlayableEpisode(): Any = parentVideo?.takeIf { it.route is RouteResult.Valid } ?: ""

    private fun CollectionItem.findPlayableItem(): Any? =
        video?.parentVideo?.takeIf { it.route is RouteResult.Valid } ?: this

    // Non-sport items are only routable while their channel is active.
    private fun CollectionItem.getRouting(): Any = video?.run {
        // Sport items route to the parentVideo when its route is valid and to the item itself
        // otherwise. A missing video gives "".
        if (isSport) findPlayableItem()
        else this@getRouting.takeIf { channel?.hasLiveStream == true }
    } ?: ""

    private fun Video.getSportSubTitle(): String {
        // The secondary title prefers the parentVideo's. The name comes from the first entry of
        // getCombinedItems, if there is one, and is passed to subTitle as the primary text.
        val secondary = parentVideo?.secondaryTitle ?: secondaryTitle
        val name = getCombinedItems().firstOrNull()?.name

        return when {
            secondary != null && name != null -> {
                resources.subTitle(name, secondary)
            }
            secondary.isNullOrEmpty() -> {
                name
            }
            name.isNullOrEmpty() -> {
                secondary
            }
            else -> {
                ""
            }
        }.orEmpty()
    }

    private fun Video.getTitle(): String = parentVideo?.name ?: name ?: ""

    private val Video.isSport: Boolean get() = categories.any { it.alternateId == "sport" }
}
