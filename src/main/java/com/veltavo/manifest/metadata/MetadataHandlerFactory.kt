/*
 * Chooses the metadata handler for a numeric media type: DASH and HLS get their handlers sharing
 * the given plugin, other types get null.
 */
package com.veltavo.manifest.metadata

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

class MetadataHandlerFactory(private val adTechDelegate: AdTechPlugin) {
    fun createHandler(mediaType: Int): MetadataHandler? {
        return when (mediaType) {
            MediaItem2.MediaType.DASH.value -> DashMetadataHandler(adTechDelegate)
            MediaItem2.MediaType.HLS.value -> HlsMetadataHandler(adTechDelegate)
            else -> null
        }
    }
}
