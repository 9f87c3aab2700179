/*
 * Models the life of a pause ad (shown, hidden or failed) as one sealed family. Each event keeps a
 * PauseAdEventData and a StreamEventData and forwards its properties to them on every read: source
 * and startPosition go to the stream data, and the ad and session fields go to the ad data. Only
 * the error case carries extra state, the exception behind it.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.ads.PauseAd

sealed class PauseAdEvent : LoadedData(), PlaybackEvent.AdDetailEvent, TimedEvent {

  /**
   * name is a body property, so it is left out of equals; a PauseAdShown and a PauseAdHidden with
   * equal data still differ because the generated equals compares the class.
   */
  data class PauseAdShown(
    val data: PauseAdEventData,
    val streamEventData: StreamEventData
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-shown"

    /**
     * Overrides the generated data-class string with the shared ad-progress formatter.
     */
    override fun toString(): String = formatAdProgressEvent(this)

    override val source: PlaybackTiming
      get() = streamEventData.source

    override val startPosition: StreamPosition
      get() = streamEventData.startPosition

    override val providerId: String
      get() = data.providerId

    override val ad: PauseAd
      get() = data.ad

    override val streamProviderSessionId: String
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val playbackType: StartReason
      get() = data.playbackType
  }

  data class PauseAdHidden(
    val data: PauseAdEventData,
    val streamEventData: StreamEventData
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-hidden"

    override fun toString(): String = formatAdProgressEvent(this)

    override val source: PlaybackTiming
      get() = streamEventData.source

    override val startPosition: StreamPosition
      get() = streamEventData.startPosition

    override val providerId: String
      get() = data.providerId

    override val ad: PauseAd
      get() = data.ad

    override val streamProviderSessionId: String
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val playbackType: StartReason
      get() = data.playbackType
  }

  /**
   * exception is a constructor property, so it takes part in equals and hashCode; Exception does
   * not override equals, so two errors match only when they hold the very same exception object.
   */
  data class PauseAdError(
    val data: PauseAdEventData,
    val streamEventData: StreamEventData,
    val exception: Exception
  ) : PauseAdEvent() {
    override val name: String = "pause-ad-error"

    /**
     * message is nullable, so an exception without one prints as "Error: null" after the formatted
     * text.
     */
    override fun toString(): String = formatAdProgressEvent(this) + " | Error: ${exception.message}"

    override val source: PlaybackTiming
      get() = streamEventData.source

    override val startPosition: StreamPosition
      get() = streamEventData.startPosition

    override val providerId: String
      get() = data.providerId

    override val ad: PauseAd
      get() = data.ad

    override val streamProviderSessionId: String
      get() = data.streamProviderSessionId

    override val streamType: StreamType2
      get() = data.streamType

    override val videoId: String
      get() = data.videoId

    override val playbackType: StartReason
      get() = data.playbackType
  }
}
