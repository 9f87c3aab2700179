/*
 * Holds the values that a chapter event adds on top of the shared coordinator data.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.ads.Chapter

/**
 * Any PlaybackEvent member not declared here is forwarded to coordinatorEventData through Kotlin
 * delegation.
 */
data class ChapterEventData(
  private val coordinatorEventData: CoordinatorEventData,
  override val duration: Duration,
  override val podIndex: Int,
  override val adRange: Chapter,
  override val isFullScreen: Boolean,
  override val closedCaptions: ClosedCaptionSettings,
  override val audioLanguage: String,
  override val videoResolution: Dims
) : PlaybackEvent.DurationEvent,
  PlaybackEvent by coordinatorEventData,
  ContentPlaybackEvent
