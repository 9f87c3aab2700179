/*
 * Turns pause-ad shown and hidden events into BeaconSent states, one for each tracking URL. A
 * shown ad yields impression beacons and a hidden ad yields complete beacons. Both branches read
 * one shared upstream, and their results are merged as they arrive.
 */
package com.veltavo.adtech.pauseads.module

import com.veltavo.adtech.common.CreativeRef
import com.veltavo.adtech.core.modules.events.LoadedData
import com.veltavo.adtech.core.modules.events.PauseAdEvent
import com.veltavo.adtech.pauseads.domain.Beacon
import com.veltavo.adtech.pauseads.module.PauseAdModule.PauseAdState
import io.reactivex.Observable
import io.reactivex.rxkotlin.toObservable

internal fun Observable<LoadedData>.mapBeacons(): Observable<PauseAdState.BeaconSent> =
    with(share()) {
        Observable.merge(
            shownBeaconEvents(),
            hiddenBeaconEvents()
        )
    }

private fun Observable<LoadedData>.hiddenBeaconEvents(): Observable<PauseAdState.BeaconSent> =
    ofType(PauseAdEvent.PauseAdHidden::class.java)
        .flatMap(::hiddenBeacons)

/**
 * An ad with two complete URLs yields two BeaconSent items. An empty list yields none, so that
 * hidden event produces no beacon.
 */
private fun hiddenBeacons(
    pauseAdHiddenEvent: PauseAdEvent.PauseAdHidden
) = pauseAdHiddenEvent.ad.events.completes
    .map { CreativeRef(it) }
    .map { PauseAdState.BeaconSent(pauseAdHiddenEvent, Beacon.Complete(it)) }
    .toObservable()

private fun Observable<LoadedData>.shownBeaconEvents(): Observable<PauseAdState.BeaconSent> =
    ofType(PauseAdEvent.PauseAdShown::class.java)
        .flatMap(::shownBeacons)

/**
 * Works like hiddenBeacons, using the ad's impression URLs and wrapping each one as an Impression
 * beacon.
 */
private fun shownBeacons(
    pauseAdShownEvent: PauseAdEvent.PauseAdShown
) = pauseAdShownEvent.ad.events.impressions
    .map { CreativeRef(it) }
    .map { PauseAdState.BeaconSent(pauseAdShownEvent, Beacon.Impression(it)) }
    .toObservable()
