/*
 * Builds Kantar attributes for the FI brand, where each map is the config's content-type entry
 * plus a "cq" and a "stream" value. The stream path joins the site stream name, the formatted
 * channel name and a suffix: "ad" for ads, or a free or paid tier for content. The channel-derived
 * values are computed once, at construction, from the config.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.NullSafeFormatter

class FiAttributeProvider(private val config: KantarAttributeConfig) : KantarMetadataProvider {

    private val kantarSingleton = NullSafeFormatter
    private val streamType = config.streamType
    private val videoMetadata = config.videoMetadata

    private val encodedAssetId: String = encode(videoMetadata.channelName)
    /**
     * For simulcast the content cq is the channel analytics id, and for other stream types it is
     * the item's analytics id. A null id becomes an empty string, with no placeholder.
     */
    private val channelName: String = when (streamType) {
        StreamType.SIMULCAST -> videoMetadata.channelAnalyticsId.orEmpty()
        else -> videoMetadata.analyticsId.orEmpty()
    }

    private fun encode(input: String?): String = kantarSingleton.formatString(input)

    override fun getAdMetadata(ad: LinearAd): Map<String, Any> {
        val adDataMetaData = ad.metadata
        // A null or empty copy code falls back to the literal "ad".
        val cq = if (adDataMetaData?.copyCode.isNullOrEmpty()) {
            "ad"
        } else {
            adDataMetaData?.copyCode.orEmpty()
        }

        val stream = listOf(config.streamName, encodedAssetId, "ad").joinToString(separator = "/")

        return config.contentTypeAttributes + mapOf(
            "cq" to cq,
            "stream" to stream
        )
    }

    override fun getDefaultMetadata(): Map<String, Any> {
        // Content counts as free if its packages include FREE or REGISTERED, even when paid tiers
        // are listed too. For example, a stream name "live", an encoded channel e and packages
        // [REGISTERED] give "live/e/free".
        val premium =
            if (videoMetadata.videoPackages.contains(VideoMetadata.AccessTier.FREE) ||
                videoMetadata.videoPackages.contains(VideoMetadata.AccessTier.REGISTERED)
            ) {
                "free"
            } else {
                "paid"
            }

        val stream = listOf(config.streamName, encodedAssetId, premium).joinToString(separator = "/")

        return config.contentTypeAttributes + mapOf(
            "cq" to channelName,
            "stream" to stream
        )
    }
}
