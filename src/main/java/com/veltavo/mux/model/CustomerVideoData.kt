/*
 * Holds the customer's video metadata as non-null Kotlin values and converts it into the analytics
 * SDK's own video data object. The conversion turns empty strings into null so unset fields reach
 * the SDK as absent rather than blank.
 */
package com.veltavo.mux.model

import com.mux.stats.sdk.core.model.CustomerVideoData as CoreVideoData

data class CustomerVideoData(
    val muxVideoId: String,
    val muxVideoTitle: String,
    val muxVideoSeries: String,
    val muxVideoDuration: Long,
    val muxVideoContentType: String,
    val muxStreamType: String,
    val muxVideoCdn: String,
    val muxSourceUrl: String,
    val muxIsLive: Boolean,
    val muxVideoEncodingVariant: String
) {
    /**
     * Builds a new core object on each call. Duration and the live flag are copied unchanged, so a
     * duration of 0 is passed on as 0.
     */
    fun toCoreVideoData(): CoreVideoData {
        return CoreVideoData().apply {
            // Only length is checked: "" becomes null, but a single space is kept as is.
            videoId = (muxVideoId.takeIf { it.isNotEmpty() })
            videoTitle = (muxVideoTitle.takeIf { it.isNotEmpty() })
            videoSeries = (muxVideoSeries.takeIf { it.isNotEmpty() })
            videoDuration = (muxVideoDuration)
            videoContentType = (muxVideoContentType.takeIf { it.isNotEmpty() })
            videoStreamType = (muxStreamType.takeIf { it.isNotEmpty() })
            videoCdn = (muxVideoCdn.takeIf { it.isNotEmpty() })
            videoSourceUrl = (muxSourceUrl.takeIf { it.isNotEmpty() })
            videoIsLive = (muxIsLive)
            videoEncodingVariant = (muxVideoEncodingVariant.takeIf { it.isNotEmpty() })
        }
    }

    /**
     * The label uses the Mux-prefixed name rather than the class name.
     */
    override fun toString(): String =
        "MuxCustomerVideoData(muxVideoId=$muxVideoId, muxVideoTitle=$muxVideoTitle, muxVideoSeries=$muxVideoSeries" +
            ", muxVideoDuration=$muxVideoDuration, muxVideoContentType=$muxVideoContentType, muxStreamType=$muxStreamType" +
            ", muxVideoCdn=$muxVideoCdn, muxSourceUrl=$muxSourceUrl, muxIsLive=$muxIsLive" +
            ", muxVideoEncodingVariant=$muxVideoEncodingVariant)"
}
