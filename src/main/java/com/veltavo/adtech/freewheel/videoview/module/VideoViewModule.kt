/*
 * Publishes VideoView beacon events once the loaded metadata carries a VideoView URL list. For
 * each metadata, the first URL becomes the template base. The stream type and the two suppression
 * flags decide whether beacons are dispatched, and the SendBeacon flow is built from the same
 * coordinator event stream. Dispatched beacons are also validated through BeaconValidator, which
 * adds acknowledgement or failure events. When nothing can be sent, an empty observable is used
 * instead. Everything is forwarded into one PublishSubject until release.
 */
package com.veltavo.adtech.freewheel.videoview.module

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.models.ReportingIntervals
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.modules.Module
import com.veltavo.adtech.core.modules.ModuleSource
import com.veltavo.adtech.core.modules.events.mapWithLoadedMetadata
import com.veltavo.adtech.freewheel.videoview.domain.createUrlTemplate
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import timber.log.Timber

/**
 * Module for sending beacon calls to Freewheel
 *
 * @property beaconTimeline defines a timeline for sending beacons
 * @property suppressLiveBeacons indicates whether Live beacons should be sent or not
 * @property suppressVodBeacons indicates whether Vod beacons should be sent or not
 * @property coordinatorApi source of upstream events
 */
internal class VideoViewModule(
        beaconTimeline: ReportingIntervals,
        private val suppressLiveBeacons: Boolean,
        private val suppressVodBeacons: Boolean,
        private val repository: BeaconValidator,
        coordinatorApi: ModuleSource) : Module<VideoViewModuleOutputEvent> {

    /**
     * This backs stream and is fed only by the init subscription; as a PublishSubject, it gives
     * subscribers only the events emitted after they subscribe.
     */
    private val beaconSubject = PublishSubject.create<VideoViewModuleOutputEvent>()

    private val disposables = CompositeDisposable()

    init {
        // The subscription is kept in disposables so release can cancel it, and it forwards items,
        // errors and completion into stream.
        disposables.add(coordinatorApi.eventStream
            .mapWithLoadedMetadata { loadedMetaData ->

                loadedMetaData.contentInfo?.videoView?.let { videoview ->
                    when {
                        videoview.isEmpty() -> {
                            Timber.d("VideoView is empty! No beacons will be sent")
                            Observable.empty<VideoViewModuleOutputEvent>()
                        }
                        else -> {
                            // Beacons go out for non-VOD streams unless live beacons are
                            // suppressed, and for VOD streams unless VOD beacons are suppressed; a
                            // VOD stream with suppressVodBeacons true is suppressed whatever
                            // suppressLiveBeacons says.
                            val isBeaconSuppressed = !(!suppressLiveBeacons && loadedMetaData.streamType != StreamType2.VOD ||
                                    !suppressVodBeacons && loadedMetaData.streamType == StreamType2.VOD)
                            // Only the first VideoView entry is used, and the isEmpty branch above
                            // ensures it exists.
                            val urlTemplate = createUrlTemplate(videoview.first())
                            val dispatch = !isBeaconSuppressed

                            /**
                             * Handle fan out events
                             */
                            val beaconFlow: Observable<VideoViewModuleOutputEvent.SendBeacon> =
                                toSendBeaconEvents(
                                    inputEvents = coordinatorApi.eventStream,
                                    urlTemplate = urlTemplate,
                                    beaconTimeline = beaconTimeline,
                                    dispatch = dispatch
                                ).share()

                            // beaconFlow is shared, so the direct branch and the acknowledgement
                            // branch use one upstream subscription, and the scan state and beacons
                            // are computed once rather than once per subscriber.
                            if (dispatch) {
                                val beaconFlowLogging = beaconFlow.doOnNext {
                                    logBeaconSent(it.beacon.url)
                                }
                                // The output carries each SendBeacon alongside its later
                                // BeaconAcknowledged or BeaconFailed event.
                                Observable.merge(
                                    beaconFlow,
                                    beaconFlowLogging.acknowledgeBeacons(repository)
                                )
                            } else {
                                // Suppressed beacons still flow out as SendBeacon events with
                                // dispatch false, but they are never validated.
                                beaconFlow.cast(VideoViewModuleOutputEvent::class.java)
                            }

                        }
                    }

                }
                ?: run {

                    Timber.d("VideoView is null! No beacons will be sent")
                    //missing VideoView, so just return an empty stream
                    Observable.empty<VideoViewModuleOutputEvent>()
                }
            }
            .subscribe({ stream.onNext(it) }, { stream.onError(it) }, { stream.onComplete() }))
        }

    override val stream: PublishSubject<VideoViewModuleOutputEvent>
        get() = beaconSubject

    override fun release() {
        // Disposing this container cancels the init subscription.
        disposables.dispose()
        // Completing only after disposal means no forwarded item can arrive after onComplete.
        stream.onComplete()
    }

    private fun logBeaconSent(url: CreativeRef): String =
            "VideoView Beacon Sent | ${url.value}"

    /**
     * Holds the module settings, so each createModule call builds a new VideoViewModule bound to
     * the given coordinator source.
     */
    class VideoViewModuleFactory(private val beaconTimeline: ReportingIntervals,
                                 private val suppressLiveBeacons: Boolean,
                                 private val suppressVodBeacons: Boolean,
                                 private val repository: BeaconValidator
    ) : Module.ModuleFactory<VideoViewModuleOutputEvent> {
        override fun createModule(coordinatorApi: ModuleSource): Module<VideoViewModuleOutputEvent> {
            return VideoViewModule(
                    beaconTimeline = beaconTimeline,
                    suppressLiveBeacons = suppressLiveBeacons,
                    suppressVodBeacons = suppressVodBeacons,
                    repository = repository,
                    coordinatorApi = coordinatorApi)
        }
    }

}
