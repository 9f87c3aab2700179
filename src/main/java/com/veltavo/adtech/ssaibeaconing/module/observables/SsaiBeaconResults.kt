/*
 * Sends each dispatched beacon through the repository and turns the HTTP result into an outcome
 * event. Only BeaconSent events whose isDispatched is true go out, using their vodState as the
 * beacon to send. A successful response maps to the acknowledged variant that matches the sent
 * event's type, an unsuccessful one to BeaconRejected, and a client error to
 * BeaconFailedToDispatch. The returned stream holds only these outcomes, not the input events.
 */
package com.veltavo.adtech.ssaibeaconing.module.observables

import com.veltavo.adtech.ssaibeaconing.module.BeaconFailedToDispatch
import com.veltavo.adtech.ssaibeaconing.module.BeaconOutcome
import com.veltavo.adtech.ssaibeaconing.module.SsaiBeaconModuleEvent
import com.veltavo.adtech.ssaibeaconing.module.BeaconSent as SsaiBeaconSent
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository.BeaconHttpResult

import io.reactivex.Observable
import io.reactivex.rxkotlin.ofType

/**
 * flatMapSingle keeps several sends in flight at once, so outcomes can arrive in a different order
 * from the beacons that caused them.
 */
internal fun Observable<SsaiBeaconModuleEvent>.beaconResults(ssaiClientSideBeaconRepository: SsaiClientSideBeaconRepository): Observable<SsaiBeaconModuleEvent> =
    ofType<SsaiBeaconSent>().filter { it.isDispatched }
        .flatMapSingle { beaconSentEvent ->
            ssaiClientSideBeaconRepository.send(beaconSentEvent.vodState).map {
                it.toBeaconResult(beaconSentEvent)
            }
        }

private fun BeaconHttpResult.toBeaconResult(beaconSent: SsaiBeaconSent) =
    when (this) {
        is BeaconHttpResult.HttpResponse -> if (this.isSucceeded) {
            // The acknowledgement keeps the original ad or ad break event so it can be linked to
            // the response.
            when (beaconSent) {
                is SsaiBeaconSent.LinearAdBeaconSent -> BeaconOutcome.LinearAdBeaconAcknowledged(
                    beaconSent.adEvent,
                    beaconSent.vodState,
                    this
                )
                is SsaiBeaconSent.LinearAdBreakBeaconSent -> BeaconOutcome.LinearAdBreakBeaconAcknowledged(
                    beaconSent.adBreakEvent,
                    beaconSent.vodState,
                    this
                )
            }
        } else {
            // A non-success status such as 404 is still a received response, so it counts as
            // rejected rather than undelivered.
            BeaconOutcome.BeaconRejected(beaconSent.vodState, this)
        }
        is BeaconHttpResult.ClientError -> {
            // ClientError holds the throwable from a request that produced no HTTP response at
            // all.
            BeaconFailedToDispatch(beaconSent.vodState, this)
        }
    }
