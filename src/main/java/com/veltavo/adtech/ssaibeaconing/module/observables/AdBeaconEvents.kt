/*
 * Turns a stream of loaded playback data into beacon-sent module events, one for each tracking
 * reference that an ad or ad break lists for the event that just happened. The upstream is shared
 * once and split by type, so ad break events and ad stream events are mapped separately and then
 * merged back into a single stream. Each emitted event carries the source event, the tracking
 * event that wraps the reference, and the caller's linear flag. Event kinds with no mapped
 * references emit nothing.
 */
package com.veltavo.adtech.ssaibeaconing.module.observables

import com.veltavo.adtech.core.modules.events.AdBreakEvent
import com.veltavo.adtech.core.modules.events.AdStreamEvent
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.ssaibeaconing.domain.BeaconEvent
import com.veltavo.adtech.ssaibeaconing.domain.TrackingEvent
import com.veltavo.adtech.ssaibeaconing.module.SsaiBeaconModuleEvent
import com.veltavo.adtech.ssaibeaconing.module.BeaconSent as SsaiBeaconSent

import com.veltavo.adtech.common.CreativeRef

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType
import io.reactivex.rxkotlin.toObservable

/**
 * Each source event fans out through flatMap into zero or more events, for example an
 * AdStartedEvent whose ad lists two impressions yields two LinearAdBeaconSent items.
 */
internal fun Observable<LoadedData>.mapAdBeaconEvents(linear: Boolean): Observable<SsaiBeaconModuleEvent> {
    val loadedDataEvents =
        share() // so both branches below share a single upstream subscription

    // Merge emits items from both branches in arrival order and completes only after both typed
    // branches complete.
    return Observable.merge(
        loadedDataEvents.ofType<AdBreakEvent>().flatMap { adBreakEvent ->
            adBreakEvent.mapAdBreakEvent(linear)
        },
        loadedDataEvents.ofType<AdStreamEvent>().flatMap { adEvent ->
            adEvent.mapAdEvent(linear)
        })
}

/**
 * The when has no else and is used as a value, so its branches must cover every AdStreamEvent
 * subtype, and adding a subtype means adding a branch here.
 */
private fun AdStreamEvent.mapAdEvent(linear: Boolean) =
    when (this) {
        is AdStreamEvent.AdStartedEvent -> ad.events.impressions.map { TrackingEvent.Impression(
            CreativeRef(it)
        ) }
        is AdStreamEvent.AdFirstQuartileEvent -> ad.events.firstQuartiles.map { TrackingEvent.FirstQuartile(
            CreativeRef(it)
        ) }
        is AdStreamEvent.AdMidpointEvent -> ad.events.midpoints.map { TrackingEvent.Midpoint(
            CreativeRef(it)
        ) }
        is AdStreamEvent.AdThirdQuartileEvent -> ad.events.thirdQuartiles.map { TrackingEvent.ThirdQuartile(
            CreativeRef(it)
        ) }
        is AdStreamEvent.AdEndedEvent -> ad.events.completes.map { TrackingEvent.Complete(
            CreativeRef(
                it
            )
        ) }
        is AdStreamEvent.AdClickEvent -> listOfNotNull(ad.clickThroughUrl?.let { TrackingEvent.ClickThrough(
            CreativeRef(it)
        ) }) +
                (ad.events.clickTrackings?.map { TrackingEvent.ClickTracking(CreativeRef(it)) }
                    ?: listOf())
        is AdStreamEvent.AdInteractiveErrorEvent -> listOf()
    }
        .toObservable().map {
            // Every reference is paired with the same source event and linear flag.
            SsaiBeaconSent.LinearAdBeaconSent(this, it, linear)
        }


/**
 * Only pod start and pod end produce beacons, and every other ad break event falls to the else
 * branch and emits nothing.
 */
private fun AdBreakEvent.mapAdBreakEvent(linear: Boolean): Observable<SsaiBeaconSent.LinearAdBreakBeaconSent> {
    return when (this) {
        is AdBreakEvent.AdPodStarted -> adBreak.events.impressions.map {
            BeaconEvent.Impression(
                CreativeRef(it)
            )
        }
        is AdBreakEvent.AdPodEnded -> adBreak.events.complete.map {
            BeaconEvent.Complete(
                CreativeRef(
                    it
                )
            )
        }
        else -> listOf()
    }.toObservable().map {
        // Each reference becomes its own LinearAdBreakBeaconSent, so a pod end with three complete
        // references yields three events.
        SsaiBeaconSent.LinearAdBreakBeaconSent(this, it, linear)
    }
}
