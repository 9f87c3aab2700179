/*
 * Koin definition that chooses between a no-op cast session and a full cast session controller.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.cast.CastController
import com.veltavo.cast.CastEventSource
import com.veltavo.cast.CastSessionController
import com.veltavo.cast.NoOpCastSession
import com.veltavo.common.isTelevision
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.player.cast.interactor.CastInteractor
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Chooses the cast controller by device type. Both branches resolve CastEventSource, which
 * CastEventSourceFactory makes empty on television devices.
 */
object CastControllerFactory : (Scope, ParametersHolder) -> CastController {
    /**
     * The device type is checked on each call, using the Context from the scope.
     */
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): CastController =
        if (scope.get<Context>().isTelevision()) {
            val castDataSource = scope.get<CastEventSource>()
            // On television only the event source is wired, and the interactor, playlist
            // repository and player controller are never requested.
            NoOpCastSession(
                castEventObserver = castDataSource
            )
        } else {
            // On other devices the controller gets the cast interactor, event source, playlist
            // repository and ExoPlayer controller, each resolved by type.
            CastSessionController(
                castInteractor = scope.get<CastInteractor>(),
                castEventObserver = scope.get<CastEventSource>(),
                playlistItemResolver = scope.get<PlaylistRepository>(),
                exoPlayerWrapper = scope.get<ExoPlayerController>()
            )
        }
}
