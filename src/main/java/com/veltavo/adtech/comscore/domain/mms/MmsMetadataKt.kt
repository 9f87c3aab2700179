/*
 * Builds MMS-style content metadata and an ad mapper for a stream. createMetadataPair first
 * assembles a shared label map: an optional distributor code, client number, hashed device id and
 * site fields. The VOD or live builder adds mms_auto and mms_tid to that map. The finished content
 * metadata is then captured by the mapper, so each ad's labels start from the content's custom
 * fields before the ad identifiers are added. Map addition keeps the right-hand value on duplicate
 * keys throughout.
 */
package com.veltavo.adtech.comscore.domain.mms

import com.veltavo.adtech.common.extensions.md5
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreAiringVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata.ProgrammingType
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadataExtended
import com.veltavo.adtech.comscore.domain.services.AdMetadata
import com.veltavo.adtech.comscore.domain.services.ComscoreMetadataMapper
import com.veltavo.adtech.comscore.domain.services.LinearContentMetadata
import com.veltavo.adtech.comscore.domain.services.OnDemandContentMetadata
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.VideoMetadata.VideoType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

/**
 * Live streams always report mms_auto "no". mms_tid carries the channel name only for subscribers
 * and is "*null" otherwise or when the name is missing.
 */
fun createLiveMetadata(
        videoMetadata: VideoMetadata,
        sessionMetadata: AdSession,
        config: ComscoreAdAttributes,
        commonFields: Map<String, String>
): ComscoreVideoMetadataExtended {
    // Only an explicit true counts; a null user or null flag is treated as a non-subscriber.
    val hasLinearOffers = sessionMetadata.user?.isSubscriber == true
    return LinearContentMetadata(
            videoMetadata = videoMetadata,
            config = config,
            jicCustomLabels = commonFields +
                    mapOf(
                            "mms_auto" to "no",
                            "mms_tid" to if (hasLinearOffers) videoMetadata.channelName ?: "*null" else "*null",
                    )
    )
}

fun createMetadataPair(
        streamMetadata: StreamSession,
        videoMetadata: VideoMetadata,
        sessionMetadata: AdSession,
        config: ComscoreAdAttributes
): Pair<ComscoreVideoMetadata, ComscoreMetadataMapper> {
    // Only the "telia" distributor adds mms_values. A null channelAnalyticsId falls back to the
    // character '0', so the template yields "origcode=0". The fixed fields below are then added on
    // top.
    val customFields = when (videoMetadata.distributor) {
        "telia" -> mapOf("mms_values" to "origcode=${videoMetadata.channelAnalyticsId ?: '0'}")
        else -> emptyMap()
    } + mapOf("mms_clnr" to (config.episodeNumber?.toString() ?: "*null"),
            "mms_deviceid" to resolveDeviceId(config.platform, sessionMetadata.advertisingId),
            "ns_site" to (config.region ?: "*null"),
            "ns_vsite" to (config.episodeName ?: "*null"),
            "mms_subsite" to (config.rating ?: "*null")
    )
    val mmsMetadata = if (streamMetadata.streamType == StreamType2.VOD) {
        createVodMetadata(streamMetadata, videoMetadata, sessionMetadata, config, customFields)
    } else {
        createLiveMetadata(videoMetadata, sessionMetadata, config, customFields)
    }
    // The same mmsMetadata instance is captured, so every ad mapped for this stream inherits its
    // custom fields.
    return mmsMetadata to ComscoreMetadataMapper { ad, adBreak -> createAdMetadata(streamMetadata, config, mmsMetadata, ad, adBreak) }
}

/**
 * Ad identifiers are added after the content's custom fields, so they win on any key clash; each
 * missing identifier becomes "*null".
 */
internal fun createAdMetadata(
        streamMetadata: StreamSession,
        config: ComscoreAdAttributes,
        mmsMetadata: ComscoreVideoMetadata,
        ad: LinearAd,
        adBreak: AdBreak,
): ComscoreAdMetadata = AdMetadata(
        streamType = streamMetadata.streamType,
        adId = config.region,
        ad = ad,
        adBreak = adBreak,
        customLabels = mmsMetadata.customFields + mapOf(
                "mms_adid" to (ad.metadata?.adId ?: "*null"),
                "mms_campaignid" to (ad.metadata?.campaignId ?: "*null"),
                "mms_customadid" to (ad.metadata?.copyCode ?: "*null"),
        )
)

fun createVodMetadata(
        streamMetadata: StreamSession,
        videoMetadata: VideoMetadata,
        sessionMetadata: AdSession,
        config: ComscoreAdAttributes,
        commonFields: Map<String, String>
): ComscoreAiringVideoMetadata {
    // This when is used as a value over the enum without an else branch, so a new StartReason
    // constant stops compilation until it is mapped here.
    val isAutoStart = when (streamMetadata.playbackType) {
        StartReason.CONTINUOUS,
        StartReason.AUTO -> "yes"
        StartReason.USER_INITIATED,
        StartReason.END_CARD -> "no"
    }
    val hasVodOffers = sessionMetadata.user?.isSubscriber == true
    return OnDemandContentMetadata(
            videoId = streamMetadata.videoId,
            videoMetadata = videoMetadata,
            config = config,
            jicCustomLabels = commonFields +
                    mapOf(
                            "mms_auto" to isAutoStart,
                            "mms_tid" to if (hasVodOffers) "000000" else videoMetadata.analyticsId ?: "N/A"
                    ),
            feedType = when (videoMetadata.videoType) {
                VideoType.EPISODE -> ProgrammingType.FULL_CONTENT_EPISODE
                VideoType.TRAILER -> ProgrammingType.PREVIEW_EPISODE
                else -> ProgrammingType.FULL_CONTENT_GENERIC
            }
    )
}

/**
 * Only FIREOS and ANDROID hash the id. Any other platform, or a null advertising id, yields
 * "*null".
 */
fun resolveDeviceId(platform: AdPlatform, advertisingId: String?): String {
    // MD5 of the advertising ID
    return when (platform) {
        AdPlatform.FIREOS,
        AdPlatform.ANDROID -> advertisingId?.md5()
        else -> null
    } ?: "*null"
}
