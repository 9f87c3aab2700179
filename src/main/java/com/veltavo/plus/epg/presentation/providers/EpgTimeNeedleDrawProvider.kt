/*
 * Holds the needle's drawing sizes and the helpers that place and fade it near the logo column's
 * edge.
 */
package com.veltavo.plus.epg.presentation.providers

internal data class EpgTimeNeedleDrawProvider(
  val logoEndEdge: Float,
  val logoShadowWidth: Float,
  val needleBarHeight: Float,
  val radius: Float,
  val onNowText: String,
  val onNowTextSize: Float,
) {

  val diameter = 2 * radius

  val needleEndY = radius + needleBarHeight

  /**
   * Alpha ramps from 0 at logoEndEdge to 255 one logoShadowWidth later; with edge 100 and width
   * 50, a value of 125 gives 127.
   */
  fun Float.toAlpha() = ((255 * (this - logoEndEdge) / logoShadowWidth).toInt())
      .coerceAtLeast(0)
      .coerceAtMost(255)

  fun Float.shiftByDiameter() = this + diameter
}
