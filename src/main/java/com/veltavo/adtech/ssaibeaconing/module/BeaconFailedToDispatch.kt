/*
 * Module event pairing a beacon with the ClientError result, which wraps a throwable, produced
 * when sending it.
 */
package com.veltavo.adtech.ssaibeaconing.module

import com.veltavo.adtech.ssaibeaconing.domain.BaseBeaconEvent
import com.veltavo.adtech.ssaibeaconing.module.SsaiClientSideBeaconRepository.BeaconHttpResult

data class BeaconFailedToDispatch(val beacon: BaseBeaconEvent, val beaconResult: BeaconHttpResult.ClientError) : SsaiBeaconModuleEvent()
