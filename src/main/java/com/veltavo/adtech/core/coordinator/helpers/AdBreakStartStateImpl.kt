/*
 * Holds an ad break with its list index, exposed as AdBreakPosition's index.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.ads.AdBreak

internal data class AdBreakStartStateImpl(
  private val adBreakIndex: Int,
  override val adBreak: AdBreak,
) : AdBreakPosition {

  override val index: Int
    get() = adBreakIndex
}
