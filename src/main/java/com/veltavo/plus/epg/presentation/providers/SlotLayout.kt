/*
 * Turns a scroll position into a slot index and that slot's start relative to the scroll position.
 */
package com.veltavo.plus.epg.presentation.providers

import com.veltavo.plus.epg.ui.di.PageChangeListener

public class SlotLayout(minutesPerSlot: Int, pixelsPerMinute: Float) : PageChangeListener {

  private val slotWidth: Int = (minutesPerSlot * pixelsPerMinute).toInt()

  override fun onPageChanged(scrollPositionPx: Int, results: (Int, Int) -> Unit) {
    // Scrolling to 250 with a slotWidth of 100 gives page 2 and an offset of -50.
    val page = scrollPositionPx / slotWidth
    results(page, (page * slotWidth) - scrollPositionPx)
  }
}
