package com.veltavo.adtech.nielsen.dcr.domain.usa

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.nielsen.dcr.domain.NielsenCommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage
import com.veltavo.adtech.nielsen.dcr.domain.YnFlag

/**
 * US content metadata for a DCR message; the shared fields are delegated to the common metadata,
 * while app name, originator, genre and ad load type are specific to this market.
 */
data class NielsenContentMetadataUS(
    private val commonMetadata: NielsenCommonMetadata,
    val appName: String,
    val contentOriginatorId: String,
    val genre: String,
    val programGenreAbbreviation: String,
    val adLoadType: NielsenDcrMessage.NielsenContentMetadata.DeliveryType
) : NielsenDcrMessage.NielsenContentMetadata {

    /**
     * A constant property, so it is always true for every instance.
     */
    val enabled = true

    override fun getVideoId(): String = commonMetadata.videoId
    override fun getTitle(): String = commonMetadata.title
    override fun getTimeWindow(): Duration = commonMetadata.timeWindow
    override fun getAirDate(): String = commonMetadata.airDate
    override fun getSeriesName(): String = commonMetadata.seriesName
    override fun getEpisodeName(): String = commonMetadata.episodeName
    override fun getStreamType(): YnFlag = commonMetadata.streamType
}
