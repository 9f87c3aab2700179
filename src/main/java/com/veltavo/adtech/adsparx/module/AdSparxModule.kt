/*
 * Builds an ad module that turns AdSparx manifest messages into live timeline updates or API error
 * events, but only for GPS-sourced simulcast playback. The loaded metadata from the coordinator's
 * event stream gates the pipeline. Messages are filtered, paired with the latest timeline and
 * playback timing, and each START event triggers an ad fetch whose breaks are merged into that
 * timeline. Results are pushed through a publish subject that consumers read as the module's
 * stream. The pipeline is subscribed in the constructor and stays live until release.
 */
package com.veltavo.adtech.adsparx.module

import com.veltavo.adtech.adsparx.domain.AdSparxErrorEventWithContext
import com.veltavo.adtech.adsparx.domain.AdSparxMessageDataEventWithContext
import com.veltavo.adtech.adsparx.domain.AdSparxTimelineEvent as AdSparxOutputEvent
import com.veltavo.adtech.adsparx.domain.AdSparxTimelineEvent.ApiResponseEvent
import com.veltavo.adtech.adsparx.domain.AdSparxTimelineEvent.LiveTimelineUpdate
import com.veltavo.adtech.adsparx.domain.AdSparxMessage.MessageData.BreakEventType
import com.veltavo.adtech.adsparx.domain.AdsparxAdsProvider
import com.veltavo.adtech.adsparx.domain.AdsparxSource
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

internal class AdSparxModule(
    coordinatorApi: ModuleSource,
    manifestEventProvider: AdsparxSource,
    repository: AdsparxAdsProvider
) : Module<AdSparxOutputEvent> {

    /**
     * A PublishSubject emits only to current subscribers, so output produced before anyone
     * subscribes to the stream is lost.
     */
    private val outputSubject = PublishSubject.create<AdSparxOutputEvent>()
    override val stream: PublishSubject<AdSparxOutputEvent>
        get() = outputSubject
    /**
     * Holds the constructor's subscription so that release can cancel it.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()

    init {
        // The subscription starts as soon as the module is constructed, and items, errors and
        // completion are all forwarded to the subject.
        disposables.add(coordinatorApi.eventStream
            .mapWithLoadedMetadata { loadedMetadata ->
                if (loadedMetadata.playbackInfo != LocationSource.GPS || loadedMetadata.streamType != StreamType2.SIMULCAST) {
                    // Any other location source or stream type produces no events for this
                    // metadata.
                    return@mapWithLoadedMetadata Observable.empty()
                }

                // Filtering runs before timeline pairing, so each kept message carries the
                // timeline and timing current at its arrival; a message that arrives before any
                // timed event is dropped by withLatestFrom.
                manifestEventProvider.fetchResult()
                    .mergeAdEvents()
                    .combineWithTimeline(coordinatorApi)
                    .flatMapMaybe { event ->
                        when (event) {
                            is AdSparxErrorEventWithContext -> Maybe.just(
                                ApiResponseEvent(
                                    event.source.errorMsg,
                                    event,
                                    loadedMetadata
                                )
                            )
                            is AdSparxMessageDataEventWithContext -> {
                                // mergeAdEvents lets only START message data through, so other
                                // types fall to the empty branch.
                                when (event.source.breakEventType) {
                                    BreakEventType.START -> {
                                        Timber.d("AdSparxManifestEvent ${event.positionEventWillOccur} / ${event.source}")
                                        // Ads are requested for the stream position the message
                                        // start maps to, using the message's data reference.
                                        repository.fetchAds(
                                            event.source.dataUrl,
                                            event.positionEventWillOccur
                                        )
                                            .map {
                                                // Merges into the timeline captured when the message
                                                // arrived, not whatever timeline is current when the
                                                // fetch completes.
                                                mergeBreaks(it, event.timelineInfo)
                                            }.map {
                                                LiveTimelineUpdate(
                                                    it.cues,
                                                    it.adBreaks
                                                ) as AdSparxOutputEvent
                                            }
                                            .doOnError { error ->
                                                Timber.d("Failed to parse AdSparx LIVE response: $error")
                                            }
                                            .onErrorReturn {
                                                // A failed fetch or merge becomes an error event
                                                // carrying the throwable's text, so one bad response
                                                // does not terminate the outer stream.
                                                ApiResponseEvent(
                                                    it.toString(),
                                                    event,
                                                    loadedMetadata
                                                )
                                            }
                                            .toMaybe()
                                    }
                                    else -> Maybe.empty()
                                }
                            }
                            else -> Maybe.empty()
                        }
                    }
            }
            .subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() }))
    }

    /**
     * Completing before disposing means subscribers see onComplete, after which the subject
     * ignores further emissions.
     */
    override fun release() {
        stream.onComplete()
        disposables.dispose()
    }

    /**
     * Builds a new module for each coordinator, and each module opens its own subscription in its
     * constructor.
     */
    internal class AdSparxModuleFactory(
        private val repository: AdsparxAdsProvider,
        private val manifestEventProvider: AdsparxSource
    ) : Module.ModuleFactory<AdSparxOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<AdSparxOutputEvent> {
            return AdSparxModule(
                coordinatorApi,
                manifestEventProvider,
                repository
            )
        }
    }
}
