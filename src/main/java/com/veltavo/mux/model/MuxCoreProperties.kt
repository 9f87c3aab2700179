/*
 * Mutable snapshot of playback values. Every field defaults to zero, an empty string or a 0×0
 * size, except fullScreen, which is text that defaults to "false".
 */
package com.veltavo.mux.model

import com.veltavo.videoplayer.common.core.VideoSize2

data class MuxCoreProperties(
    var playHeadPositionMillis: Long = 0,
    var durationMillis: Long = 0,
    var sourceVideoDims: VideoSize2 = VideoSize2(0, 0),
    var playerDims: VideoSize2 = VideoSize2(0, 0),
    var fullScreen: String = "false",
    var contentMimeType: String = "",
    var videoSourceBitrate: Int = 0,
    var videoSourceFramerate: Float = 0F
)
