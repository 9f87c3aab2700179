/*
 * Turns coordinator events into ping requests and publishes the typed results on a single shared
 * subject. When loaded metadata qualifies, a ping event stream is built from the coordinator's
 * events and from the module's own response events, so each response can shape what comes next,
 * and its output is pushed into stream. A second subscription on that same stream takes each
 * PingEvent, sends it through the repository and publishes the wrapped result back into stream.
 * release completes the subject and then disposes every subscription, including requests still
 * pending.
 */
package com.veltavo.adtech.verizon.ping.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.common.UrlTemplate
import com.veltavo.adtech.common.extensions.isNotNullOrEmpty
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StreamSession
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.publish
import com.veltavo.adtech.core.models.timeline.Timeline2 as Timeline
import com.veltavo.adtech.core.models.timeline.TimelineEntry
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.LogEvent
import com.veltavo.adtech.core.modules.events.PlaybackTiming
import com.veltavo.adtech.core.modules.events.TimelineEvent
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.verizon.ping.domain.PingState
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent.PingErrorResponse
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent.PingEvent
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent.PingLiveResponse
import com.veltavo.adtech.verizon.ping.module.PingModule.PingModuleOutputEvent.PingVodResponse
import com.veltavo.adtech.verizon.ping.module.VerizonPingListener as PingResponse
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import timber.log.Timber

class PingModule(
    private val pingRepository: VerizonPingModule,
    disregardNextTime: Boolean,
    coordinatorApi: ModuleSource
) : Module<PingModule.PingModuleOutputEvent> {

    /**
     * Every event the module emits; the three response types also implement PingResponse, which is
     * how init filters them out of stream to feed back into the ping stream, while PingEvent is
     * not fed back.
     */
    sealed class PingModuleOutputEvent : ModelMarker {
        /**
         * disregardNextTime is the flag handleResponse received, taken from the PingEvent that
         * triggered the request.
         */
        data class PingVodResponse(
            val payload: PingState.NextTimeState,
            val disregardNextTime: Boolean
        ) : PingModuleOutputEvent(), PingResponse

        /**
         * Reads cues and ad breaks straight from the payload so the response can be consumed as a
         * TimelineEvent.
         */
        data class PingLiveResponse(val payload: PingState.TimelineState) :
            PingModuleOutputEvent(), PingResponse, TimelineEvent {
            override val cues: List<TimelineEntry>
                get() = payload.cues

            override val adBreaks: List<AdBreak>
                get() = payload.adBreaks
        }

        /**
         * Session and timing are delegated to the triggering PingEvent, so the log entry carries
         * the context and playback time of the failed request.
         */
        data class PingErrorResponse(
            val payload: PingState.ErrorState,
            val trigger: PingEvent,
        ) : PingModuleOutputEvent(), PingResponse, LogEvent, StreamSession by trigger,
            PlaybackTiming by trigger.time {
            override val message: String = payload.message

            override val category = LogEvent.LogType.API_RESPONSE.name
        }

        /**
         * The only output type that sendRequest acts on; its delegated streamType decides between
         * the retrying and the single fetch.
         */
        data class PingEvent(
            val type: EventType? = null,
            val position: StreamPosition,
            val fromTime: StreamPosition? = null,
            val urlTemplate: UrlTemplate,
            val latestTimeline: Timeline = Timeline.empty,
            val disregardNextTime: Boolean = false,
            val time: PlaybackTiming,
            private val context: StreamSession
        ) : PingModuleOutputEvent(), PlaybackTiming by time, StreamSession by context
    }

    enum class EventType(val value: String) {
        START("start"),
        SEEK("seek");
    }

    class PingModuleFactory(
        private val pingRepository: VerizonPingModule,
        private val disregardNextTime: Boolean
    ) : Module.ModuleFactory<PingModuleOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<PingModuleOutputEvent> =
            PingModule(pingRepository, disregardNextTime, coordinatorApi)
    }

    /**
     * Serves as both output and internal bus: ping events, responses and errors all pass through
     * it.
     */
    override val stream: PublishSubject<PingModuleOutputEvent> =
        PublishSubject.create()
    private val disposables = CompositeDisposable()

    init {
        // Errors and completion from this chain are forwarded to stream, ending the subject for
        // every subscriber.
        coordinatorApi.eventStream.mapWithLoadedMetadata {
            val urlTemplate = it.contentInfo?.pingUrlTemplate
            val isPingEnabled = urlTemplate?.value.isNotNullOrEmpty()

            // && binds tighter than ||, so simulcast always qualifies and VOD qualifies only when
            // the constructor flag is true.
            val canStartPingService = it.streamType == StreamType.SIMULCAST ||
                it.streamType == StreamType.VOD && disregardNextTime

            // The explicit null check lets urlTemplate be passed on as a non-null value.
            if (it.playbackInfo == LocationSource.WISTERIA && canStartPingService && isPingEnabled && urlTemplate != null) {
                // Shadows the constructor flag: here it is true whenever playback starts after
                // position 0, whatever value was passed in.
                val disregardNextTime = it.videoMetadata.startPosition > StreamPosition(0)
                val eventInfo = PingEventInfo(it, disregardNextTime, urlTemplate, it.contentInfo)

                val streamEvent = coordinatorApi.eventStream
                val responses = stream.ofType(PingResponse::class.java)
                PingStateStream.createPingStream(eventInfo, streamEvent, responses, it.contentInfo)
            } else {
                // Metadata that does not qualify yields no events, so no pings are sent for it.
                Observable.empty()
            }
        }.subscribe(stream::onNext, stream::onError, stream::onComplete)
            .addTo(disposables)

        // Each PingEvent reaching stream triggers one request; responses also arrive here but are
        // ignored.
        stream
            .subscribe {
                if (it is PingEvent) {
                    sendRequest(it)
                }
            }
            .addTo(disposables)
    }

    private fun sendRequest(e: PingEvent) {
        Timber.d("Request:  ${e.position}%s%s", e.type?.let { " - $it" } ?: "", e.fromTime?.let { " ft=$it" } ?: "")

        // VOD requests go through the retrying fetch, every other stream type through a single
        // fetch.
        val request = if (e.streamType == StreamType.VOD) {
            pingRepository.fetchPingWithRetry(e)
        } else {
            pingRepository.fetchPing(e)
        }
        // The result is handled with the event's own disregard flag, not the constructor's.
        request.subscribe { payload -> handleResponse(payload, e, e.disregardNextTime) }.addTo(disposables)
    }

    private fun handleResponse(state: PingState, e: PingEvent, disregard: Boolean) {
        Timber.d("Response: $state%s", if (disregard) "(ignore)" else "")

        // Maps each repository state to its output type; ErrorState keeps the triggering event for
        // its session and timing.
        val output = when (state) {
            is PingState.NextTimeState -> PingVodResponse(state, disregard)
            is PingState.TimelineState -> PingLiveResponse(state)
            is PingState.ErrorState -> PingErrorResponse(state, e)
        }
        // Publishing back into stream is what delivers the response to the ping stream's response
        // input built in init.
        output.publish(stream)
    }

    override fun release() {
        // The subject is completed before disposal, so subscribers see the end before their
        // subscriptions and pending requests are cancelled.
        stream.onComplete()
        disposables.dispose()
    }

    companion object {
        private val defaultPosition = StreamPosition(-1000)
        val defaultTimeout = Duration(3000)
        /**
         * Always returns the fixed defaultPosition; ScanState uses it as the default nextTime.
         */
        val timestamp: StreamPosition
            get() = defaultPosition
    }
}
