/*
 * Gives the current time's pixel position minus the viewport width, which is negative while now
 * lies within the first viewport width of the day.
 */
package com.veltavo.plus.epg.presentation.providers

import java.util.Calendar

class EpgNowOffset(private val pixelsPerMinute: Float) {

  fun offsetFromNow(viewportWidthPx: Int): Float {
    val nowIndicator = Calendar.getInstance()

    val nowPositionPx = nowIndicator.toPosition(pixelsPerMinute)

    return nowPositionPx - viewportWidthPx
  }
}
