/*
 * Koin definition that provides the PlaylistRepository as a MediaItemResolver wired to two player
 * event streams, a playback session id provider and a stream-over-mobile use case.
 */
package com.veltavo.di

import com.veltavo.playlist.MediaItemResolver
import com.veltavo.playlist.PlaylistRepository
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Resolves playlists through MediaItemResolver; the qualifiers must match those in
 * PlayerEventBridgeDefinition or the two would use different streams.
 */
object PlaylistDefinition : Function2<Scope, ParametersHolder, PlaylistRepository> {

    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): PlaylistRepository {
        // PlayerEvent2 selects the player state stream and PlayerEvent the analytics stream, while
        // the other two dependencies resolve by type alone.
        return MediaItemResolver(
            playerStateObservable = scope.get(TypeQualifier(PlayerEvent2::class)),
            analyticsObservable = scope.get(TypeQualifier(PlayerEvent::class)),
            playbackSessionIdProvider = scope.get(),
            streamOverMobileUseCase = scope.get()
        )
    }
}
