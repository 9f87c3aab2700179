/*
 * Defines a closed set of playback states for exhaustive when matching: five singleton states,
 * plus a Seeking state that carries its request and context.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPositionChangeEvent
import com.veltavo.adtech.core.modules.events.AdCueEvent

/**
 * Being sealed, a when over this type needs no else branch once all six cases are handled.
 */
internal sealed class PlaybackState {
  object Start : PlaybackState()
  object Paused : PlaybackState()
  object Buffering : PlaybackState()
  object Resumed : PlaybackState()
  object Ended : PlaybackState()
  /**
   * The three boolean flags record whether the seek began while paused, buffering or already
   * seeking, and chapterState optionally keeps the cue in effect.
   */
  data class Seeking(
      val seekRequest: AdPositionChangeEvent,
      val seekingWhilePaused: Boolean,
      val seekingWhileBuffering: Boolean,
      val seekingWhileSeeking: Boolean,
      val chapterState: AdCueEvent? = null
  ) : PlaybackState()
}
