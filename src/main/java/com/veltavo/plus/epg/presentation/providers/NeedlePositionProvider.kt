/*
 * Reports where the time needle sits on screen as the width. The height reports the needle's
 * position within the day.
 */
package com.veltavo.plus.epg.presentation.providers

import com.veltavo.plus.epg.presentation.models.EpgParentDimensions
import com.veltavo.plus.epg.ui.di.EpgLayoutMetrics
import java.util.Calendar

internal class NeedlePositionProvider(
  private val pixelsPerMinute: Float,
  private val fallbackOffset: Float,
  private val centerNeedle: Boolean,
  private val parentDimensions: EpgParentDimensions,
) : EpgLayoutMetrics {

  /**
   * This is computed once on first use, so it stays fixed for the life of this instance.
   */
  private val nowPosition: Int by lazy {
    Calendar.getInstance().toPosition(pixelsPerMinute).toInt()
  }

  override fun getWidth(): Int = clampPosition(parentDimensions.width)

  override fun getHeight(): Int = nowPosition

  private fun centerOrFallback(parentWidth: Int) = if (centerNeedle) {
    parentWidth / 2f
  } else {
    fallbackOffset
  }

  private fun clampPosition(parentWidth: Int): Int = parentWidth
    .run(::centerOrFallback)
    .let {
      // The day width uses the whole-pixel part of pixelsPerMinute.
      val rightBound = pixelsPerMinute.toInt() * MINUTES_IN_DAY - parentWidth
      // With 2 px per minute and a parent width of 1000, the target is 500 and rightBound is 1880.
      // So now=100 stays at 100 near the day's start, now=2500 becomes 620 near its end, and
      // now=1200 is held at 500.
      when {
        nowPosition < it -> nowPosition
        (nowPosition > (it + rightBound)) -> nowPosition - rightBound
        else -> it.toInt()
      }
    }

  private companion object {
    const val MINUTES_IN_DAY = 1440
  }
}
