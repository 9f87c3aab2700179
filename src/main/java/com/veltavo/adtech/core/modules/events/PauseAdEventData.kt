/*
 * Pairs a pause ad with coordinator data that answers every other PlaybackEvent member.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.ads.PauseAd

data class PauseAdEventData(
  private val coordinatorEventData: CoordinatorEventData,
  override val ad: PauseAd
) : PlaybackEvent.AdDetailEvent, PlaybackEvent by coordinatorEventData
