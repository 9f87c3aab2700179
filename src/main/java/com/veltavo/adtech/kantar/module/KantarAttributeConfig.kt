/*
 * Holds the inputs that every attribute provider reads, and derives two shared values once in
 * init: the site stream name and the optional content-type map.
 */
package com.veltavo.adtech.kantar.module

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.VideoMetadata

data class KantarAttributeConfig(
    val streamType: StreamType,
    val videoMetadata: VideoMetadata,
    val clientConfig: KantarModuleConfig
) {
    val streamName: String
    val contentTypeAttributes: Map<String, Any>

    init {
        // Only VOD takes the VOD stream name; every other stream type, start-over included, uses
        // the live one.
        streamName = when (streamType) {
            StreamType.VOD -> clientConfig.site.streamTypeVod
            else -> clientConfig.site.streamTypeLive
        }
        // An empty contentType yields an empty map, so providers add no "ct" key rather than
        // sending an empty one.
        contentTypeAttributes = if (clientConfig.contentType.isNotEmpty()) {
            mapOf("ct" to clientConfig.contentType)
        } else {
            emptyMap()
        }
    }
}
