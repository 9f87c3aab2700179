/*
 * Collects the module's event streams into a single publisher and sends each event on to the
 * matching `EventDispatcher` method. The constructor merges six observables built from the
 * coordinator's `eventStream`, `events` and `duration` into `moduleEventsPublisher`, then
 * subscribes `dispatchEvent` to that same publisher. Every value flowing through is one of the
 * sealed `EventsModuleOutputEvent` subtypes, each of which adapts its constructor data to an
 * event-model interface. All but `Player` also delegate the shared schema interface to a wrapped
 * instance. `release` ends the stream and tears down both subscriptions held in `disposables`.
 */
package com.veltavo.adtech.eventstream.module

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.extensions.addTo
import com.veltavo.adtech.common.models.AdPlatform
import com.veltavo.adtech.core.models.DataProvider
import com.veltavo.adtech.core.models.ModelMarker
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.eventstream.models.AdBreakEvent.AdBreakEventType
import com.veltavo.adtech.eventstream.models.AdPlaybackEvent
import com.veltavo.adtech.eventstream.models.AdTrackingEvent
import com.veltavo.adtech.eventstream.models.BeaconDeliveryEvent
import com.veltavo.adtech.eventstream.models.ClientEvent
import com.veltavo.adtech.eventstream.models.DeliveryEvent
import com.veltavo.adtech.eventstream.models.PlaybackEvent as EventStreamSchema
import com.veltavo.adtech.eventstream.models.SessionEvent
import com.veltavo.adtech.eventstream.models.StreamEvent
import com.veltavo.adtech.eventstream.module.helpers.EventBuilder
import com.veltavo.adtech.eventstream.module.helpers.ErrorMapper
import com.veltavo.adtech.eventstream.module.helpers.EventMapper
import com.veltavo.adtech.eventstream.module.helpers.PauseActionFactory
import com.veltavo.adtech.eventstream.module.helpers.StreamStartEventFactory
import com.veltavo.adtech.eventstream.module.helpers.VideoActionFactory
import com.veltavo.adtech.eventstream.module.observables.adPlaybackEvents
import com.veltavo.adtech.eventstream.module.observables.mergeErrorEvents
import com.veltavo.adtech.eventstream.module.observables.mergeOutputEvents
import com.veltavo.adtech.eventstream.module.observables.pauseAdProgress
import com.veltavo.adtech.eventstream.module.observables.playbackEvents
import com.veltavo.adtech.eventstream.module.observables.playerEvents
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject

/**
 * Assembles various disparate observables and ensures they pass a unified type to
 * the dispatcher.
 */
class EventsModule(
    val platform: AdPlatform,
    private val adapter: EventDispatcher,
    coordinatorApi: ModuleSource
) : Module<EventsModule.EventsModuleOutputEvent> {

    /**
     * This is a getter rather than an initialized property because `moduleEventsPublisher` is
     * declared below it. A stored initializer here would read that field before it is assigned and
     * capture null.
     */
    override val stream: PublishSubject<EventsModuleOutputEvent> get() = moduleEventsPublisher
    /**
     * A `PublishSubject` acts both as the sink for the merged sources and as the source for
     * dispatching. It replays nothing, so a subscriber only sees events emitted after it
     * subscribes.
     */
    val moduleEventsPublisher: PublishSubject<EventsModuleOutputEvent> =
        PublishSubject.create<EventsModuleOutputEvent>()
    /**
     * Holds the upstream merge subscription and the dispatch subscription, so one `dispose` call
     * in `release` cancels both.
     */
    private val disposables = CompositeDisposable()

    /**
     * Wiring happens in the constructor, so the module starts consuming coordinator events as soon
     * as it is built. There is no separate start call.
     */
    init {
        // The same factory instance is handed to both `playbackEvents` and `playerEvents`, so any
        // state it keeps is shared by those two pipelines.
        val videoActionFactory = VideoActionFactory()
        // `Observable.merge` over a list subscribes to every source and interleaves their
        // emissions in arrival order. An error from any one source terminates the whole merge and
        // is forwarded to the subject's `onError`, which ends the stream for the dispatcher as
        // well.
        Observable.merge(
            listOf(
                playbackEvents(
                    coordinatorApi.eventStream,
                    StreamStartEventFactory(platform),
                    videoActionFactory
                ),
                playerEvents(coordinatorApi.eventStream, videoActionFactory),
                mergeErrorEvents(
                    coordinatorApi.eventStream,
                    coordinatorApi.events,
                    ErrorMapper()
                ),
                pauseAdProgress(coordinatorApi.eventStream, PauseActionFactory()),
                mergeOutputEvents(coordinatorApi.events, EventMapper()),
                coordinatorApi.eventStream.mapWithLoadedMetadata { metadata ->
                    val eventBuilder = EventBuilder(platform, metadata.contentInfo)
                    // A fresh `EventBuilder` is made from the platform and the loaded content info
                    // each time metadata arrives. If `contentInfo` or its `adBreaks` is null,
                    // `orEmpty()` passes an empty list rather than null.
                    adPlaybackEvents(
                        coordinatorApi.eventStream,
                        metadata.contentInfo?.adBreaks.orEmpty(),
                        eventBuilder,
                        coordinatorApi.duration
                    )
                }
            )
        ).subscribe(
            moduleEventsPublisher::onNext,
            moduleEventsPublisher::onError,
            moduleEventsPublisher::onComplete
        ).addTo(disposables)

        // The dispatcher subscribes after the upstream merge has been subscribed. The empty error
        // lambda means an `onError` arriving from the subject is absorbed here instead of reaching
        // RxJava's default unhandled-error path.
        moduleEventsPublisher
            .subscribe(::dispatchEvent) { }
            .addTo(disposables)
    }

    /**
     * Each of the nine sealed subtypes maps to exactly one dispatcher method. When a subtype is
     * added, a branch must be added here as well.
     */
    private fun dispatchEvent(event: EventsModuleOutputEvent) {
        // Used as a statement, so a missing subtype would not be flagged by the compiler and the
        // event would simply be dropped.
        when (event) {
            is EventsModuleOutputEvent.Player -> adapter.dispatchSessionEvent(event)
            is EventsModuleOutputEvent.PlaybackEvent -> adapter.dispatchStreamEvent(event)
            is EventsModuleOutputEvent.ChapterEvent -> adapter.dispatchAdPlaybackEvent(event)
            is EventsModuleOutputEvent.AdBreakEvent -> adapter.dispatchAdBreakEvent(event)
            is EventsModuleOutputEvent.AdEvent -> adapter.dispatchAdEvent(event)
            is EventsModuleOutputEvent.AdBreakBeaconEvent -> adapter.dispatchAdTrackingEvent(event)
            is EventsModuleOutputEvent.AdBeaconEvent -> adapter.dispatchAdBeaconEvent(event)
            is EventsModuleOutputEvent.BeaconEvent -> adapter.dispatchBeaconDeliveryEvent(event)
            is EventsModuleOutputEvent.ErrorEvent -> adapter.dispatchClientEvent(event)
        }
    }

    /**
     * The order matters. Completing the subject first delivers `onComplete` to the dispatch
     * subscriber while it is still attached. Disposing afterwards cancels the upstream sources,
     * and any emission arriving in between is ignored because the subject is already terminated.
     */
    override fun release() {
        moduleEventsPublisher.onComplete()
        disposables.dispose()
    }

    /**
     * Common parent type for everything the module emits and dispatches. Each subclass except
     * `Player` implements the schema interface (imported as `EventStreamSchema`) by delegating to
     * its `eventStreamSchema` argument. That delegation is where properties such as
     * `contentPosition` and `streamPosition` used in `toString` come from.
     */
    sealed class EventsModuleOutputEvent : ModelMarker {

        /**
         * Being a data class, equality and hashing cover every constructor field, including the
         * wrapped schema instance.
         */
        data class AdEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val action: com.veltavo.adtech.eventstream.models.AdEvent.AdEventType,
            private val paused: Boolean,
            private val assetId: String?,
            private val adBreakId: String?,
            private val creativeId: String?,
            private val thirdPartyCreativeId: String?,
            private val adPodId: String?,
            private val adId: String?,
            private val campaignId: String?,
            private val duration: Duration,
            private val adIndex: Int,
            private val adBreakIndex: Int,
            private val breakType: String
        ) : EventsModuleOutputEvent(), com.veltavo.adtech.eventstream.models.AdEvent,
            EventStreamSchema by eventStreamSchema {
            override fun getEventType() = action
            override fun isSkippable() = paused
            override fun getAssetId() = assetId
            override fun getRequestId() = adBreakId
            override fun getCreativeId() = creativeId
            override fun getThirdPartyCreativeId() = thirdPartyCreativeId
            override fun getPlacement() = adPodId
            override fun getAdId() = adId
            override fun getCampaignId() = campaignId
            override fun getDuration() = duration
            override fun getSequence() = adIndex
            override fun getPosition() = adBreakIndex
            override fun getBreakType() = breakType

            override fun toString(): String {
                // `action.value` supplies the readable event type. For example, ad 2 in break 1
                // would render as "Ad 2 [...] :: <breakType> break(1) | Time(c/s): ..." with
                // positions read from the delegated schema.
                return "Ad $adIndex [${action.value}] :: $breakType break($adBreakIndex) | " +
                    "Time(c/s): $contentPosition/$streamPosition | Paused: $paused"
            }
        }

        /**
         * `duration` is nullable here, unlike `AdEvent`, so consumers of `getDuration` must allow
         * for a missing value.
         */
        data class AdBeaconEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val action: DeliveryEvent.DeliveryStatus,
            private val beacon: DataProvider,
            private val beaconType: com.veltavo.adtech.eventstream.models.AdBeaconEvent.BeaconType2,
            private val duration: Duration?,
            private val breakType: String
        ) : EventsModuleOutputEvent(), com.veltavo.adtech.eventstream.models.AdBeaconEvent,
            EventStreamSchema by eventStreamSchema {
            override fun getStatus() = action
            override fun getBeacon() = beacon
            override fun getBeaconType() = beaconType
            override fun getDuration() = duration
            override fun getBreakType() = breakType

            override fun toString(): String {
                // Only the status and the beacon provider are printed. Type, duration and break
                // type are left out of the log text.
                return "$action | $beacon"
            }
        }

        /**
         * Carries the ad identifiers alongside a beacon and its tracking type, and is dispatched
         * through `dispatchAdTrackingEvent`.
         */
        data class AdBreakBeaconEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val action: DeliveryEvent.DeliveryStatus,
            private val creativeId: String?,
            private val campaignId: String?,
            private val adId: String?,
            private val thirdPartyCreativeId: String?,
            private val duration: Duration?,
            private val assetId: String?,
            private val breakType: String,
            private val beacon: DataProvider,
            private val beaconType: AdTrackingEvent.TrackingType
        ) : EventsModuleOutputEvent(), AdTrackingEvent, EventStreamSchema by eventStreamSchema {
            override fun getStatus() = action
            override fun getCreativeId() = creativeId
            override fun getCampaignId() = campaignId
            override fun getAdId() = adId
            override fun getThirdPartyCreativeId() = thirdPartyCreativeId
            override fun getDuration() = duration
            override fun getAssetId() = assetId
            override fun getBreakType() = breakType
            override fun getBeacon() = beacon
            override fun getBeaconType() = beaconType

            override fun toString(): String {
                return "$action | $beacon"
            }
        }

        /**
         * The minimal beacon form: just a delivery status and the beacon, on top of the delegated
         * schema.
         */
        data class BeaconEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val action: DeliveryEvent.DeliveryStatus,
            private val beacon: DataProvider
        ) : EventsModuleOutputEvent(), BeaconDeliveryEvent, EventStreamSchema by eventStreamSchema {
            override fun getStatus() = action
            override fun getBeacon() = beacon

            override fun toString(): String {
                return "$action | $beacon"
            }
        }

        /**
         * Unlike its siblings, every field here is public, and several have defaults.
         * `droppedFrames` falls back to 0, and `contentId`, `autoPlay`, `audioLanguage` and
         * `totalStreamTime` fall back to null.
         */
        data class PlaybackEvent(
            val eventStreamSchema: EventStreamSchema,
            val action: StreamEvent.StreamEventType,
            val contentId: String? = null,
            val paused: Boolean,
            val fullScreen: Boolean?,
            val dims: Dims?,
            val autoPlay: Boolean? = null,
            val closedCaptions: StreamEvent.ClosedCaptionSettings,
            val audioLanguage: String? = null,
            val totalStreamTime: Long? = null,
            val droppedFrames: Int = 0
        ) : EventsModuleOutputEvent(), StreamEvent, EventStreamSchema by eventStreamSchema {
            override val eventType get() = action
            /**
             * The interface requires a non-null string, so a null `contentId` is turned into a
             * non-null default.
             */
            override val videoId2 get() = contentId.orEmpty()
            override val isMuted get() = paused
            override val isLive get() = fullScreen
            /**
             * When no dimensions were captured, a zero-by-zero `Dims` is returned instead of null.
             */
            override val playbackInfo get() = dims ?: Dims(0, 0)
            override val closedCaptionSettings get() = closedCaptions
            override val sessionId get() = audioLanguage.orEmpty()
            override val durationMillis get() = totalStreamTime
            override val durationSeconds get() = droppedFrames

            override fun toString(): String {
                // `closedCaptions` is non-nullable, so its `enabled` and `language` can be read
                // here without null checks.
                return "Playback [${action.value}] Time(c/s): $contentPosition/$streamPosition | " +
                    "TotalStream: $totalStreamTime | isPaused: $paused " +
                    "| cc: ${closedCaptions.enabled}/${closedCaptions.language} " +
                    "| audioLanguage: $audioLanguage | fullScreen: $fullScreen"
            }
        }

        /**
         * Dispatched as an ad-playback event, keyed by its chapter index and duration.
         */
        data class ChapterEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val action: AdPlaybackEvent.AdPlaybackAction,
            private val chapterIndex: Int,
            private val chapterDuration: Duration
        ) : EventsModuleOutputEvent(), AdPlaybackEvent, EventStreamSchema by eventStreamSchema {
            override fun getAction() = action
            override fun getPosition() = chapterIndex
            override fun getDuration() = chapterDuration

            override fun toString(): String {
                return "Chapter $chapterIndex [${action.value}] Time(c/s): $contentPosition/$streamPosition"
            }
        }

        /**
         * `breakIndex` feeds the "Ads:" count in `toString`, while `position` labels the break
         * itself.
         */
        data class AdBreakEvent(
            internal val eventStreamSchema : EventStreamSchema,
            private val action: AdBreakEventType,
            private val breakIndex: Int,
            private val breakId: String?,
            private val position: Int,
            private val breakType: String,
            private val duration: Duration
        ) : EventsModuleOutputEvent(), com.veltavo.adtech.eventstream.models.AdBreakEvent,
            EventStreamSchema by eventStreamSchema {
            override fun getType2() = action
            override fun getBreakIndex() = breakIndex
            override fun getBreakId() = breakId
            override fun getPosition() = position
            override fun getBreakType() = breakType
            override fun getDuration() = duration

            override fun toString(): String {
                return "AdBreak $position [${action.value}] :: $breakType | " +
                    "Time(c/s): $contentPosition/$streamPosition | Ads: $breakIndex Duration: $duration"
            }
        }

        /**
         * `message` and `errorDetails` are public and default to null, so an error can be built
         * from visibility, type and category alone.
         */
        data class ErrorEvent(
            internal val eventStreamSchema: EventStreamSchema,
            private val visibility: ClientEvent.ClientVisibility,
            private val type: ClientEvent.ClientType,
            private val category: ClientEvent.ClientCategory,
            val message: String? = null,
            val errorDetails: ClientEvent.ClientSeverity? = null,
            private val name: String? = null
        ) : EventsModuleOutputEvent(), ClientEvent, EventStreamSchema by eventStreamSchema {
            override fun getVisibility() = visibility
            override fun getType() = type
            override fun getCategory() = category
            override fun getName() = message

            override fun toString(): String {
                // `type.value` gives the readable type, while `category` is printed through its
                // own `toString`.
                return "Error: (${type.value}/$category) $message"
            }
        }

        /**
         * The only subtype with no delegated schema, so it has no content or stream positions.
         * `playbackStartType` may be left null.
         */
        data class Player(
            private val action: SessionEvent.SessionEventType,
            private val videoId: String,
            private val playbackStartType: StartReason? = null,
            private val playbackId: String
        ) : EventsModuleOutputEvent(), SessionEvent {
            override fun getEventType() = action
            override fun getVideoId() = videoId
            override fun getStartReason() = playbackStartType
            override fun getId() = playbackId
        }
    }
}
