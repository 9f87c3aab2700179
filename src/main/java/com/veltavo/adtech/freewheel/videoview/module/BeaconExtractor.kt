/*
 * Unwraps the value held by a Some optional as a SendBeacon, for use after the stream has been
 * filtered to Some results.
 */
package com.veltavo.adtech.freewheel.videoview.module

import com.veltavo.adtech.common.Optional as OptionalResult
import io.reactivex.functions.Function

internal object BeaconExtractor : Function<OptionalResult.Some<*>, VideoViewModuleOutputEvent.SendBeacon> {
    override fun apply(it: OptionalResult.Some<*>): VideoViewModuleOutputEvent.SendBeacon {
        // A value of any other type throws ClassCastException here.
        return it.value as VideoViewModuleOutputEvent.SendBeacon
    }
}
