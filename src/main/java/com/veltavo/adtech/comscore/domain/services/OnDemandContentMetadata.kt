/*
 * Describes an on-demand video for Comscore. Airing fields come from VideoMetadata, and the shared
 * classification fields come from constructor arguments, as in the linear variant. Air date and
 * time are both derived from the same optional airDate through the UTC helpers, so both are null
 * when airDate is absent. Length is the video duration in milliseconds, and the same duration also
 * decides between short-form and long-form content type.
 */
package com.veltavo.adtech.comscore.domain.services

import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.domain.models.ComscoreAiringVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentDelivery
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentType
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ProgrammingType
import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.VideoMetadata.VideoType

internal class OnDemandContentMetadata(
    videoId: String,
    private val videoMetadata: VideoMetadata,
    config: ComscoreAdAttributes,
    dictionaryClassificationC3: String = "*null",
    dictionaryClassificationC4: String = "*null",
    dictionaryClassificationC6: String = "*null",
    feedType: ProgrammingType? = null,
    stationCode: String = "*null",
    jicCustomLabels: Map<String, String> = emptyMap(),
) : ComscoreAiringVideoMetadata {

    override val airingDate = videoMetadata.airDate?.let { toAirDate(it) }
    override val broadcastDate: ComscoreAiringVideoMetadata.AiringDate? = airingDate
    override val airingTime: ComscoreAiringVideoMetadata.AiringTime? = videoMetadata.airDate?.let { toAirTime(it) }
    override val timeZone: ComscoreAiringVideoMetadata.AiringTime? = airingTime
    override val airingChannel: String? = videoMetadata.showTitle
    /**
     * Zero-padded to three digits, so episode 7 becomes "007"; numbers already three digits or
     * longer are unchanged.
     */
    override val airingNetwork: String? = videoMetadata.episodeNumber?.toString()?.padStart(3, '0')
    override val airingRegion: String? = videoMetadata.episodeTitle
    override val assetId: String? = config.publisher
    override val assetName: String? = videoId
    /**
     * A "name" label is overwritten by the station id, since the right map wins on duplicate keys.
     */
    override val customFields: Map<String, String> = jicCustomLabels + mapOf("name" to config.stationId)
    /**
     * Calls resolveDeliveryType during initialization. This works because the method reads only
     * its argument, not other properties.
     */
    override val contentType = resolveDeliveryType(videoMetadata.duration)
    override val programId: String? = dictionaryClassificationC3
    override val length: Long = videoMetadata.duration.milliseconds
    override val isRerun: Boolean = videoMetadata.videoType == VideoType.EPISODE
    override val seriesId: String? = stationCode
    override val seasonId: String? = dictionaryClassificationC4
    override val programmingType: ProgrammingType? = feedType
    override val delivery: ContentDelivery = ContentDelivery.ON_DEMAND
    override val genre: String? = dictionaryClassificationC6
    override val dimensions: Dims = config.dimensions
    override val networkName: String? = videoMetadata.channelName
    override val seasonName: String? = videoMetadata.showAnalyticsId
    /**
     * Padded to two digits: season 3 gives "03", and a null season gives null.
     */
    override val episodeTitle = videoMetadata.seasonNumber?.toString()?.padStart(2, '0')

    fun resolveDeliveryType(duration: Duration): ContentType {
        return when {
            // Inclusive bound: a duration exactly equal to defaultTimeout still counts as
            // short-form.
            duration <= ComscoreVideoMetadata.defaultTimeout -> ContentType.SHORT_FORM_ON_DEMAND
            else -> ContentType.LONG_FORM_ON_DEMAND
        }
    }
}
