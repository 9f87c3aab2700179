/*
 * Koin definition that builds the playback event filter from the ExoPlayer controller and the cast
 * controller.
 */
package com.veltavo.di

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.presenter.PlaybackEventFilter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlaybackEventFilterFactory : (Scope, ParametersHolder) -> PlaybackEventFilter {
    /**
     * Both controllers are resolved by type from the scope on each call.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): PlaybackEventFilter =
        PlaybackEventFilter(
            exoPlayerWrapper = scope.get<ExoPlayerController>(),
            castManager = scope.get<CastController>()
        )
}
