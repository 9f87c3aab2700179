/*
 * Pairs a linear ad with its break and exposes the stored indices through AdEvent.
 */
package com.veltavo.adtech.core.coordinator.helpers

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd
import com.veltavo.adtech.core.modules.events.AdEvent

internal data class AdStateImpl(
  private val adIndexInBreak: Int,
  private val adBreakIndex: Int,
  override val ad: LinearAd,
  override val adBreak: AdBreak,
) : AdEvent {
  /**
   * index returns the break's index, while adIndex returns the ad's place within that break.
   */
  override val index: Int
    get() = adBreakIndex
  override val adIndex: Int
    get() = adIndexInBreak
}
