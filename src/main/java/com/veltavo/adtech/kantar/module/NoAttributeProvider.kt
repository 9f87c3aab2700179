/*
 * Builds Kantar attributes for the NO brand; both maps hold the config's content-type entry plus
 * "cq" and "stream". The path's stream name and channel key are fixed at construction from the
 * stream type. Ads append "ad" to the path and use their copy code, while content uses the
 * program's analytics id.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.NullSafeFormatter

class NoAttributeProvider(private val config: KantarAttributeConfig) : KantarMetadataProvider {

    private val kantarSingleton = NullSafeFormatter
    private val streamType = config.streamType
    private val videoMetadata = config.videoMetadata

    /**
     * Start-over takes the VOD stream name only for one specific channel id, and the live name
     * otherwise. The when has no else branch, so any new StreamType value must be handled here.
     */
    private val primaryName: String = when (streamType) {
        StreamType.VOD -> config.clientConfig.site.streamTypeVod
        StreamType.STARTOVER -> {
            if (videoMetadata.channelAnalyticsId == "discovery_online") {
                config.clientConfig.site.streamTypeVod
            } else {
                config.clientConfig.site.streamTypeLive
            }
        }
        StreamType.SIMULCAST -> config.clientConfig.site.streamTypeLive
    }

    /**
     * VOD always uses a fixed key. Other types prefer the channel analytics id and fall back to
     * the formatted channel name; for example, a simulcast with no analytics id and channel name n
     * gives the key formatted(n).
     */
    private val contentKey: String = if (streamType == StreamType.VOD) {
        "discovery_online"
    } else {
        if (!videoMetadata.channelAnalyticsId.isNullOrEmpty()) {
            videoMetadata.channelAnalyticsId.toString()
        } else {
            encode(videoMetadata.channelName)
        }
    }

    private val programName: String = when (streamType) {
        StreamType.SIMULCAST -> videoMetadata.channelAnalyticsId.orEmpty()
        else -> videoMetadata.analyticsId.orEmpty()
    }

    private fun encode(input: String?): String = kantarSingleton.formatString(input)

    override fun getAdMetadata(ad: LinearAd): Map<String, Any> {
        val adDataMetaData = ad.metadata
        val stream = listOf(primaryName, contentKey, "ad").joinToString(separator = "/")

        // Fallback copy code for ads that carry none.
        val cq = if (adDataMetaData?.copyCode.isNullOrEmpty()) {
            "UKJENT9999N1"
        } else {
            adDataMetaData?.copyCode.orEmpty()
        }

        return config.contentTypeAttributes + mapOf(
            "cq" to cq,
            "stream" to stream
        )
    }

    override fun getDefaultMetadata(): Map<String, Any> {
        // The content path has no suffix; for example, VOD gives "<vod name>/<fixed key>". An
        // empty program id is replaced by a fixed placeholder rather than sent blank.
        val stream = listOf(primaryName, contentKey).joinToString(separator = "/")
        val cq = if (programName.isNullOrEmpty()) {
            "UNKNOWNPROGRAM"
        } else {
            programName
        }

        return config.contentTypeAttributes + mapOf(
            "cq" to cq,
            "stream" to stream
        )
    }
}
