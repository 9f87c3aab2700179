/*
 * Builds Auditel-style content metadata and a per-ad metadata mapper for a stream.
 * createMetadataPair picks the on-demand builder for VOD streams and the live builder for
 * everything else. It then pairs the result with a mapper that builds ad metadata from the same
 * session and config. Missing values are filled with the "*null" placeholder, and the platform
 * label comes from AuditelPlatformLabel.
 */
package com.veltavo.adtech.comscore.domain.auditel

import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ProgrammingType
import com.veltavo.adtech.comscore.domain.services.AdMetadata
import com.veltavo.adtech.comscore.domain.services.ComscoreMetadataMapper
import com.veltavo.adtech.comscore.domain.services.LinearContentMetadata
import com.veltavo.adtech.comscore.domain.services.OnDemandContentMetadata
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Any stream type other than VOD takes the live path. The mapper captures streamMetadata and
 * config, so every ad mapped later uses this session's values.
 */
fun createMetadataPair(
    streamMetadata: StreamSession,
    videoMetadata: VideoMetadata,
    config: ComscoreAdAttributes
): Pair<ComscoreVideoMetadata, ComscoreMetadataMapper> =
    (if (streamMetadata.streamType == StreamType2.VOD) {
        createVodMetadata(streamMetadata.videoId, videoMetadata, config)
    } else {
        createLiveMetadata(videoMetadata, config)
    }) to ComscoreMetadataMapper { ad, adBreak ->
        createAdMetadata(streamMetadata, config, ad, adBreak)
    }

/**
 * creativeId has three cases: null ad metadata or null copyCode gives "-1", an empty copyCode
 * gives "0", and any other copyCode such as "AB12" passes through unchanged.
 */
internal fun createAdMetadata(
    streamMetadata: StreamSession,
    config: ComscoreAdAttributes,
    ad: LinearAd,
    adBreak: AdBreak
): ComscoreAdMetadata = AdMetadata(
    streamType = streamMetadata.streamType,
    adId = config.region,
    ad = ad,
    adBreak = adBreak,
    creativeId = ad.metadata?.copyCode?.let { copyCode ->
        copyCode.ifEmpty { "0" }
    } ?: "-1"
)

/**
 * C4 is looked up in the config labels map keyed by the channel's alternate id. For example,
 * labels {"ch1" to "Owner"} with alternate id "ch1" gives "Owner". A missing map or key gives
 * "*null".
 */
fun createLiveMetadata(
    videoMetadata: VideoMetadata,
    config: ComscoreAdAttributes
): LinearContentMetadata {
    // uniqueId, C6 and the station code are fixed for every live stream; the ordering and title
    // labels carry "*null".
    return LinearContentMetadata(
        dictionaryClassificationC3 = videoMetadata.channelName ?: "*null",
        dictionaryClassificationC4 = config.labels?.get(videoMetadata.channelAlternateId) ?: "*null",
        videoMetadata = videoMetadata,
        config = config,
        uniqueId = "0",
        dictionaryClassificationC6 = "live",
        stationCode = "Acme Live",
        jicCustomLabels = mapOf(
            "oce_bpf" to AuditelPlatformLabel.describePlatform(config.platform),
            "oce_odt" to "*null",
            "oce_ctl" to "*null",
            "ns_vsite" to (config.episodeName ?: "*null")
        )
    )
}

/**
 * The stream's video id becomes videoId, or "*null" when absent. feedType stays null when the
 * video type is null or has no mapping.
 */
internal fun createVodMetadata(
    contentId: String?,
    videoMetadata: VideoMetadata,
    config: ComscoreAdAttributes
): OnDemandContentMetadata {
    // Here the channel owner (C3) is filled from the channel name, as for live.
    return OnDemandContentMetadata(
        dictionaryClassificationC4 = config.labels?.get(videoMetadata.channelAlternateId) ?: "*null",
        dictionaryClassificationC3 = videoMetadata.channelName ?: "*null",
        dictionaryClassificationC6 = "vod",
        stationCode = "Acme VOD",
        feedType = videoMetadata.videoType?.toContentType(),
        jicCustomLabels = mapOf(
            "oce_bpf" to AuditelPlatformLabel.describePlatform(config.platform),
            "oce_odt" to "vod",
            "oce_ctl" to (videoMetadata.episodeTitle ?: "*null"),
            "ns_st_tdt" to "*null",
            "ns_st_ttm" to "*null"
        ),
        videoMetadata = videoMetadata,
        config = config,
        videoId = contentId ?: "*null"
    )
}

/**
 * EPISODE and STANDALONE both count as full content and CLIP as partial. Any other type returns
 * null, which leaves feedType unset in the VOD metadata.
 */
fun VideoMetadata.VideoType.toContentType(): ProgrammingType? = when (this) {
    VideoMetadata.VideoType.EPISODE -> ProgrammingType.FULL_CONTENT_GENERIC
    VideoMetadata.VideoType.STANDALONE -> ProgrammingType.FULL_CONTENT_GENERIC
    VideoMetadata.VideoType.CLIP -> ProgrammingType.PARTIAL_CONTENT_GENERIC
    else -> null
}
