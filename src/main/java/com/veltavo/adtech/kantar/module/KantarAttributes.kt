package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.kantar.NullSafeFormatter

/**
 * The Danish attributes: the stream path is the stream name and the encoded channel, and cq is the
 * programme (the channel's analytics id live, the video's otherwise); ads report cq "ad".
 */
class KantarAttributes(private val config: KantarAttributeConfig) : KantarMetadataProvider {
    private val videoMetadata = config.videoMetadata
    private val channel: String = NullSafeFormatter.formatString(videoMetadata.channelName)
    private val programName: String = when (config.streamType) {
        StreamType.SIMULCAST -> videoMetadata.channelAnalyticsId.orEmpty()
        else -> videoMetadata.analyticsId.orEmpty()
    }

    override fun getAdMetadata(ad: LinearAd): Map<String, Any> =
        config.contentTypeAttributes + mapOf("cq" to "ad", "stream" to "${config.streamName}/$channel/ad")

    override fun getDefaultMetadata(): Map<String, Any> =
        config.contentTypeAttributes + mapOf("cq" to programName, "stream" to "${config.streamName}/$channel")
}
