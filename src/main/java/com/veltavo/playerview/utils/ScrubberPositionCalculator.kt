package com.veltavo.playerview.utils

import com.veltavo.ads.ssai.PlaybackTimeConverter
import com.veltavo.playerview.controls.ui.AdAwareTimeBar
import com.veltavo.playerview.dpToPixels
import com.veltavo.videoplayer.DimensionIds
import com.google.android.exoplayer2.util.Util
import kotlin.math.max

/**
 * Oversee the calculation of the current scrubber position.
 *
 * @param playerTimeConversionUtil an instance of the [PlaybackTimeConverter] providing the offset that is
 * subtracted from the duration.
 */
class ScrubberPositionCalculator(
    private val playerTimeConversionUtil: PlaybackTimeConverter,
) {

    /**
     * Calculate the X position of the scrubber
     * @param position the current position of the scrubber
     * @param scrubberTimeBar the scrubber
     * @param duration the duration of the video item thats is currently playing
     * @param padding the scrubber set padding
     */
    fun calculatePositionX(
        position: Long,
        scrubberTimeBar: AdAwareTimeBar,
        duration: Long,
        padding: Int,
    ): Int {
        val scrubberThumbSize = getThumbSize(scrubberTimeBar)
        val thumbHalfSize = scrubberThumbSize / 2
        // The offset is removed from the duration, clamped at zero so a larger offset cannot give
        // a negative timeline.
        val timelineDuration = max(0L, duration - playerTimeConversionUtil.offset)
        var positionX = padding / 2 + thumbHalfSize
        // Clamps the position to the timeline so the thumb never lands past either end of the bar.
        val positionInDuration = Util.constrainValue(position, 0, timelineDuration)
        // The track the thumb centre travels is the bar width less one thumb, half a thumb at each
        // end.
        val timeBarWidth = (scrubberTimeBar.width - scrubberThumbSize).toLong()

        // A zero timeline would divide by zero, so the thumb is placed at 0 instead.
        if (timelineDuration > 0) {
            // Multiplies before dividing in Long to keep precision, e.g. width 200, position 30
            // 000 of 60 000 gives 100 pixels.
            positionX += (timeBarWidth * positionInDuration / timelineDuration).toInt()
        } else {
            positionX = 0
        }
        return positionX
    }

    /**
     * Retrieves the thumb size from the ThumbSize resource ID.
     *
     * This method attempts to get the pixel size of the thumb dimension from the resources.
     * If that fails, it falls back to a default value of 12 dp.
     *
     * @param bar The scrubber from which to get the resources.
     * @return The thumb size in pixels.
     */
    private fun getThumbSize(bar: AdAwareTimeBar) =
        try {
            // Any failure reading the dimension falls back to 12 dp rather than failing the
            // layout.
            bar.resources.getDimensionPixelSize(DimensionIds.THUMB_SIZE)
        } catch (exception: Exception) {
            dpToPixels(12)
        }
}
