/*
 * Holds an immutable snapshot of a stream's ad breaks and its start, completion, play, pause and
 * seek flags; only adBreaks must be given, and every other field has a default.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.modules.events.PlaybackTiming

/**
 * A fresh instance counts as paused, because isPaused defaults to true while isPlaying and all the
 * other flags default to false and the optional fields to null.
 */
internal data class MetaState(
  val adBreaks: List<AdBreak>,
  val streamStarted:Boolean = false,
  val contentStarted:Boolean = false,
  val lastSegmentStarted: PlaybackSegment? = null,
  val isStreamCompleted: Boolean = false,
  val isPlaying:Boolean = false,
  val isPaused:Boolean = true,
  val isSeeking:Boolean = false,
  val seekDestination: PlaybackTiming? = null
)
