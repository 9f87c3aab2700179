/*
 * Builds a DefaultTrackSelection and hands it out as a TrackProvider, with Koin resolving its two
 * constructor arguments from the scope by type; call parameters go unused.
 */
package com.veltavo.di

import com.veltavo.tracks.DefaultTrackSelection
import com.veltavo.tracks.TrackProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TrackProviderFactory : (Scope, ParametersHolder) -> TrackProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TrackProvider =
            DefaultTrackSelection(
                scope.get(),
                scope.get(),
            )
}
