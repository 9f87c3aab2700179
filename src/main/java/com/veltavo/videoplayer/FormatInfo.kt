/*
 * Converts an ExoPlayer video Format into a PlayerEvent.VideoRendererFormat. It copies the frame
 * rate, bitrate, width, height and codecs (empty when null), and adds a resolution string.
 */
package com.veltavo.videoplayer

import com.veltavo.videoplayer.common.core.PlayerEvent
import com.google.android.exoplayer2.Format

class FormatInfo(
    private val fmt: Format
) {
    fun buildTrackFormat(): PlayerEvent.VideoRendererFormat {
        // Example: 1920 and 1080 give "1920x1080". If either is Format.NO_VALUE the string is
        // empty, while the raw width and height are still passed on.
        val resolution =
            if (fmt.width != Format.NO_VALUE && fmt.height != Format.NO_VALUE) "${fmt.width}x${fmt.height}"
            else ""
        return PlayerEvent.VideoRendererFormat(
            fmt.frameRate,
            fmt.bitrate,
            resolution,
            fmt.width,
            fmt.height,
            fmt.codecs ?: ""
        )
    }
}
