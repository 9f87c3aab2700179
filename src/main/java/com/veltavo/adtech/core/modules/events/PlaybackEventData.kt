/*
 * Adds four content-playback settings to the coordinator data; every other PlaybackEvent member is
 * forwarded to coordinatorEventData by delegation.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.core.models.ClosedCaptionSettings

data class PlaybackEventData(
  private val coordinatorEventData: CoordinatorEventData,
  override val isFullScreen: Boolean,
  override val closedCaptions: ClosedCaptionSettings,
  override val audioLanguage: String,
  override val videoResolution: Dims
) : ContentPlaybackEvent, PlaybackEvent by coordinatorEventData
