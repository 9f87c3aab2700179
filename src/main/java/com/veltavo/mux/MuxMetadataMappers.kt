package com.veltavo.mux

import com.veltavo.mux.config.MuxAppConfig
import com.veltavo.mux.model.CustomerVideoData
import com.veltavo.mux.utils.getLong
import com.veltavo.mux.utils.getString
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

/**
 * A concrete function that maps our [MediaItem2] model to Mux's [CustomerVideoData].
 *
 * Values are taken from the item's metadata, its plugin data and its content URL; missing
 * strings fall back to an empty string.
 */
val muxStreamMediaItemMapper: (MediaItem2) -> CustomerVideoData = {
    CustomerVideoData(
        it.pluginData.getString("ANALYTICS_ID"),
        it.metadata?.title ?: "",
        it.metadata?.subTitle ?: "",
        it.pluginData.getLong("VIDEO_DURATION_MILLISECS"),
        it.pluginData.getString("VIDEO_CONTENT_TYPE"),
        MuxAppConfig.toStreamType(
            it.metadata?.videoStreamType?.isTerminal() ?: false
        ),
        it.pluginData.getString("CDN"),
        it.contentUrl ?: "",
        it.metadata?.videoStreamType?.isTerminal() ?: false,
        ""
    )
}
