/*
 * Describes a live linear channel for Comscore. Publisher and dimensions come from the ad
 * attributes and the channel name from the video metadata. Classification and station values pass
 * straight through from constructor arguments, each defaulting to the literal "*null" when
 * omitted. Content type and delivery are fixed to live and linear.
 */
package com.veltavo.adtech.comscore.domain.services

import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentDelivery
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ContentType
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ProgrammingType
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadataExtended
import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.core.models.VideoMetadata

class LinearContentMetadata(
    videoMetadata: VideoMetadata,
    config: ComscoreAdAttributes,
    uniqueId: String = videoMetadata.channelId ?: "*null",
    dictionaryClassificationC3: String = "*null",
    dictionaryClassificationC4: String = "*null",
    dictionaryClassificationC6: String = "*null",
    stationCode: String = "*null",
    jicCustomLabels: Map<String, String> = emptyMap(),
    feedType: ProgrammingType? = null,
) : ComscoreVideoMetadataExtended {
    override val assetId: String? = config.publisher
    /**
     * Falls back to the channel id when no unique id is passed, then to "*null" if that is also
     * null.
     */
    override val assetName: String? = uniqueId
    /**
     * Map addition lets the right side win, so a "name" key in the custom labels is replaced by
     * the station id.
     */
    override val customFields: Map<String, String> = jicCustomLabels + mapOf("name" to config.stationId)
    override val contentType: ContentType = ContentType.LIVE
    override val programId: String? = dictionaryClassificationC3
    /**
     * Starts at zero; being a var, it can be reassigned after construction.
     */
    override var length: Long = 0L
    override val seriesId: String? = stationCode
    override val seasonId: String? = dictionaryClassificationC4
    override val programmingType: ProgrammingType? = feedType
    override val delivery: ContentDelivery = ContentDelivery.LINEAR
    override val genre: String? = dictionaryClassificationC6
    override val dimensions: Dims = config.dimensions
    override val networkName: String? = videoMetadata.channelName
}
