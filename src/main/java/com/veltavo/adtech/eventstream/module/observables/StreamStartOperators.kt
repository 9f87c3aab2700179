/*
 * Turns the loaded player and request events into at most one start outcome for each playback
 * request. The outcome is either an exit-before-start action, built from a stop event, or a
 * stream-start event that carries the elapsed time and ad count. A later playback request cancels
 * the pending outcome of the previous one.
 */
package com.veltavo.adtech.eventstream.module.observables

import com.veltavo.adtech.common.Optional as OptionalResult
import com.veltavo.adtech.common.toOptionalResult
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.LoadedInitStreamData
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdPauseEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.AdStopEvent
import com.veltavo.adtech.core.modules.events.PlayerEvent.StreamInitiateEvent as StreamStartEvent
import com.veltavo.adtech.core.modules.events.StreamRequestEvent.CastConnected
import com.veltavo.adtech.core.modules.events.StreamRequestEvent.PlaybackRequest
import com.veltavo.adtech.core.modules.events.switchMapWithInitAndWindowOnPlaybackRequest
import com.veltavo.adtech.eventstream.models.SessionEvent.SessionEventType
import com.veltavo.adtech.eventstream.module.EventsModule as EventStreamModule
import com.veltavo.adtech.eventstream.module.helpers.StreamStartEventFactory
import com.veltavo.adtech.eventstream.module.helpers.VideoActionFactory
import com.veltavo.adtech.eventstream.module.helpers.countAds
import io.reactivex.Observable
import java.util.Date

internal fun playbackEvents(
  inputEvents: Observable<LoadedData>,
  streamStartEventMapper: StreamStartEventFactory,
  playerEventMapper: VideoActionFactory,
  timestampProvider: () -> Long = { Date().time }
): Observable<EventStreamModule.EventsModuleOutputEvent> {
  // The helper supplies the init stream data together with the window of events for it; each
  // window becomes its own pipeline.
  return inputEvents
    .switchMapWithInitAndWindowOnPlaybackRequest { loadedInitStreamData, streamEvents ->

      val sharedStreamEvents = streamEvents
        .takeWhile(StreamStartTransform::isNotFirstEvent)
        .share()

      // takeWhile completes the window at the first CastConnected, and share lets every branch
      // below use one upstream subscription.
      sharedStreamEvents
        .ofType(PlaybackRequest::class.java)
        .switchMap {
          // switchMap drops the pending pipeline when a newer PlaybackRequest arrives, so only the
          // latest request can produce an outcome.
          StreamStartTransform.startStreamEvents(
            timestampProvider,
            loadedInitStreamData,
            sharedStreamEvents,
            playerEventMapper,
            streamStartEventMapper,
            it
          )
        }
    }
}

private object StreamStartTransform {

  /**
   * Returns false only for CastConnected, which makes that event end the window.
   */
  fun isNotFirstEvent(it: LoadedData) =
    it !is CastConnected

  fun startStreamEvents(
    timestampProvider: () -> Long,
    loadedInitStreamData: LoadedInitStreamData,
    sharedStreamEvents: Observable<LoadedData>,
    playerEventMapper: VideoActionFactory,
    streamStartEventMapper: StreamStartEventFactory,
    playbackRequest: PlaybackRequest
  ): Observable<EventStreamModule.EventsModuleOutputEvent> {

    // Captured when the request is handled, so the elapsed time counts from this request and not
    // from the start of the window.
    val startTime = timestampProvider.invoke()
    val sessionToken = loadedInitStreamData.sessionMetadata.sessionId

    // Only the first of an exit before start or a stream start is emitted
    return Observable.amb(
      listOf(
        sharedStreamEvents
          .ofType(AdStopEvent::class.java)
          .map { exitBeforeStart(playerEventMapper, it) },
        sharedStreamEvents
          .ofType(LoadedMetadata::class.java)
          .flatMap { loadedMetadata ->
            mapLoadedMetadata(
              sharedStreamEvents,
              timestampProvider,
              startTime,
              streamStartEventMapper,
              sessionToken,
              loadedMetadata
            )
          })
    ).take(1)
  }

  /**
   * The inner subscription begins only once this metadata arrives, so share delivers it only the
   * start events that come after the metadata.
   */
  private fun mapLoadedMetadata(
    streamEvents: Observable<LoadedData>,
    timestampProvider: () -> Long,
    startTime: Long,
    streamStartEventMapper: StreamStartEventFactory,
    sessionToken: String?,
    loadedMetadata: LoadedMetadata
  ): Observable<EventStreamModule.EventsModuleOutputEvent.PlaybackEvent> {

    val contentInfo = loadedMetadata.contentInfo

    // For example, a VOD stream with contentInfo uses countAds, while any other stream type or a
    // null contentInfo yields 0.
    val adCount = when {
      loadedMetadata.streamType == StreamType.VOD && contentInfo != null -> contentInfo.countAds()
      else -> 0
    }

    // Any result that is not Some is dropped here, so a start event emits only when the factory
    // result converts to Some.
    return streamEvents
      .filter(::isStreamStartEvent)
      .map { mapStreamStart(timestampProvider, startTime, streamStartEventMapper, sessionToken, adCount, it) }
      .ofType(OptionalResult.Some::class.java)
      .map { it.value as EventStreamModule.EventsModuleOutputEvent.PlaybackEvent }
  }

  /**
   * Both AdPauseEvent and StreamStartEvent count as the start signal.
   */
  private fun isStreamStartEvent(it: LoadedData) = it is StreamStartEvent || it is AdPauseEvent

  /**
   * Tags the stop event as EXIT_BEFORE_START. Inside amb this branch wins only if the stop arrives
   * before any start has been mapped.
   */
  private fun exitBeforeStart(
    playerEventMapper: VideoActionFactory,
    event: AdStopEvent
  ) = playerEventMapper.createActionFromPlaybackEvent(
    SessionEventType.EXIT_BEFORE_START,
    event
  )

  private fun mapStreamStart(
    timestampProvider: () -> Long,
    startTime: Long,
    streamStartEventMapper: StreamStartEventFactory,
    sessionToken: String?,
    adCount: Int,
    event: LoadedData
  ): OptionalResult<*> {

    // For example, with startTime 1000 and a current time of 1750, elapsed is 750 in the
    // provider's units, which are milliseconds by default.
    val elapsed = timestampProvider.invoke() - startTime

    // The two branches make the same factory call separately, since each needs its own smart cast
    // to read source; any other event maps to null before conversion.
    return when (event) {
      is StreamStartEvent -> streamStartEventMapper.createStreamStartEvent(
        event,
        event.source,
        sessionToken,
        elapsed,
        adCount
      )
      is AdPauseEvent -> streamStartEventMapper.createStreamStartEvent(
        event,
        event.source,
        sessionToken,
        elapsed,
        adCount
      )
      else -> null
    }.toOptionalResult()
  }
}
