/*
 * Wraps a VideoSession request in one of five lifecycle events, each exposing the request's
 * members by delegation; only ErrorBeforeLoaded adds data of its own.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.core.models.PlaybackError
import com.veltavo.adtech.core.models.VideoSession

sealed class StreamRequestEvent : LoadedData(), VideoSession {
  /**
   * Computed from toString() on every read rather than fixed, so changing how these classes print
   * also changes their names.
   */
  override val name: String get() = toString()

  data class PlaybackRequest(
    private val streamRequest: VideoSession
  ) : StreamRequestEvent(), VideoSession by streamRequest

  data class StreamInitiateRequest(
    private val streamRequest: VideoSession
  ) : StreamRequestEvent(), VideoSession by streamRequest

  data class ExitBeforeLoaded(
    private val streamRequest: VideoSession
  ) : StreamRequestEvent(), VideoSession by streamRequest

  data class ErrorBeforeLoaded(
    private val streamRequest: VideoSession,
    val error: PlaybackError
  ) : StreamRequestEvent(), VideoSession by streamRequest

  data class CastConnected(
    private val streamRequest: VideoSession
  ) : StreamRequestEvent(), VideoSession by streamRequest
}
