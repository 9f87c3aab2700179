/*
 * Koin definition that fills the PlaybackListener role with a playback event relay, whose single
 * dependency is resolved by inferred type.
 */
package com.veltavo.di

import com.veltavo.utils.playback.PlaybackEventRelay
import com.veltavo.utils.playback.PlaybackListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlaybackListenerFactory : (Scope, ParametersHolder) -> PlaybackListener {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackListener = PlaybackEventRelay(
            scope.get()
    )
}
