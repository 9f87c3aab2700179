/*
 * Turns each SendBeacon event into a result event by validating its beacon through
 * BeaconValidator. A true result becomes BeaconAcknowledged, keeping the progress event, and false
 * becomes BeaconFailed.
 */
package com.veltavo.adtech.freewheel.videoview.module

import io.reactivex.Observable
import io.reactivex.SingleSource

/**
 * flatMapSingle runs validations concurrently, so results can arrive in a different order from
 * their beacons, and an error from any validation ends the whole stream.
 */
internal fun Observable<VideoViewModuleOutputEvent.SendBeacon>.acknowledgeBeacons(repository: BeaconValidator): Observable<VideoViewModuleOutputEvent> =
        flatMapSingle { beaconSentEvent: VideoViewModuleOutputEvent.SendBeacon ->
            sendBeaconSingle(repository, beaconSentEvent)
        }

private fun sendBeaconSingle(repository: BeaconValidator, beaconSentEvent: VideoViewModuleOutputEvent.SendBeacon): SingleSource<VideoViewModuleOutputEvent> =
        repository.validate(beaconSentEvent.beacon)
                .map { isSuccessful ->
                    toAcknowledgement(beaconSentEvent, isSuccessful)
                }

private fun toAcknowledgement(beaconSentEvent: VideoViewModuleOutputEvent.SendBeacon, isSuccessful: Boolean): VideoViewModuleOutputEvent =
        if (isSuccessful)
            VideoViewModuleOutputEvent.BeaconAcknowledged(beaconSentEvent.event, beaconSentEvent.beacon)
        else VideoViewModuleOutputEvent.BeaconFailed(beaconSentEvent.beacon)
