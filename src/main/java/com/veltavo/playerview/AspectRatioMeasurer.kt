package com.veltavo.playerview

import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams
import com.veltavo.videoplayer.common.core.VideoSize2
import kotlin.math.roundToInt

internal class AspectRatioMeasurer(
    private val view: View
) {

    private var videoSize: VideoSize2? = null

    fun measure(
        widthMeasureSpec: Int,
        heightMeasureSpec: Int
    ): MeasureSpecResult {
        val layoutParams: LayoutParams = view.layoutParams
        // A match-parent height keeps the given specs; otherwise the height follows the aspect ratio.
        if (layoutParams.height == LayoutParams.MATCH_PARENT) {
            return MeasureSpecResult(widthMeasureSpec, heightMeasureSpec)
        }
        val width = MeasureSpec.getSize(widthMeasureSpec)
        return MeasureSpecResult(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec((width * getAspectRatio()).roundToInt(), MeasureSpec.EXACTLY)
        )
    }

    fun getAspectRatio(): Float {
        // Without a reported video size, 16:9 is assumed; a size with zero width is treated
        // the same way.
        val size = videoSize?.takeIf { it.width > 0 }
        val width = size?.width ?: 16
        val height = size?.height ?: 9
        return height * 1f / width
    }

    fun setVideoSize(videoSize: VideoSize2) {
        this.videoSize = videoSize
        // A new size changes the measured height, so a layout pass is needed.
        view.requestLayout()
    }
}
