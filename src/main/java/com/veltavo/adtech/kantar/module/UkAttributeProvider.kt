/*
 * Builds Kantar attributes for the UK brand by adding "cq" and "stream" to the config's
 * content-type entry. Ads always report cq "ad" and content reports the program id. VOD paths omit
 * the channel key, while other stream types insert it after the site stream name.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.NullSafeFormatter

class UkAttributeProvider(private val config: KantarAttributeConfig) : KantarMetadataProvider {

    private val kantarSingleton = NullSafeFormatter
    private val videoMetadata = config.videoMetadata

    /**
     * The channel analytics id is preferred; the formatted channel name is used only when that id
     * is null or empty.
     */
    private val contentKey: String = if (!videoMetadata.channelAnalyticsId.isNullOrEmpty()) {
        videoMetadata.channelAnalyticsId.toString()
    } else {
        encode(videoMetadata.channelName)
    }

    /**
     * A null id gives an empty cq; unlike NoAttributeProvider, there is no placeholder.
     */
    private val programName: String = when (config.streamType) {
        StreamType.SIMULCAST -> videoMetadata.channelAnalyticsId.orEmpty()
        else -> videoMetadata.analyticsId.orEmpty()
    }

    private fun encode(input: String?): String = kantarSingleton.formatString(input)

    override fun getAdMetadata(ad: LinearAd): Map<String, Any> {
        // For example, VOD gives "<stream name>/ad", and a live stream with key k gives "<stream
        // name>/k/ad".
        val stream = when (config.streamType) {
            StreamType.VOD -> "${config.streamName}/ad"
            else -> "${config.streamName}/$contentKey/ad"
        }
        return config.contentTypeAttributes + mapOf(
            "cq" to "ad",
            "stream" to stream
        )
    }

    override fun getDefaultMetadata(): Map<String, Any> {
        // VOD content reports the bare stream name, so the channel key never appears in VOD paths.
        val stream = when (config.streamType) {
            StreamType.VOD -> {
                config.streamName
            }
            else -> {
                "${config.streamName}/$contentKey"
            }
        }
        return config.contentTypeAttributes + mapOf(
            "cq" to programName,
            "stream" to stream
        )
    }
}
