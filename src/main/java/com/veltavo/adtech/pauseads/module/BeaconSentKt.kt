/*
 * Sends each BeaconSent beacon through the eligibility checker and turns the boolean reply into
 * either an acknowledged or a failed state.
 */
package com.veltavo.adtech.pauseads.module

import com.veltavo.adtech.pauseads.module.PauseAdModule.PauseAdState
import io.reactivex.Observable

internal fun Observable<PauseAdState.BeaconSent>.sendBeacons(
    repository: PauseAdsEligibilityChecker
): Observable<PauseAdState> =
    flatMapSingle {
        sendBeacon(repository, it)
    }

private fun sendBeacon(
    repository: PauseAdsEligibilityChecker,
    beaconSentEvent: PauseAdState.BeaconSent
) = repository.checkEligibility(beaconSentEvent.beacon)
    .map { isSuccessful -> isSuccessful.toBeaconResult(beaconSentEvent) }

private fun Boolean.toBeaconResult(
    beaconSentEvent: PauseAdState.BeaconSent
) = when (this) {
    // The failed state keeps only the beacon and drops the originating event.
    true -> PauseAdState.BeaconAcknowledged(beaconSentEvent.pauseAdEvent, beaconSentEvent.beacon)
    else -> PauseAdState.BeaconFailed(beaconSentEvent.beacon)
}
