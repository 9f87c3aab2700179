/*
 * Koin definition that builds a DiscoveryPlayerViewPresenter and returns it as the
 * PlayerLifecycle. It uses four parameters the caller passes by position, plus the
 * ExoPlayerLifecycleObserver and a PlayerEvent-qualified value from the shared "playerSession"
 * scope. The view passed as AdControl must also implement PlayerObservables, which supplies the
 * player state observable.
 */
package com.veltavo.di

import android.content.Context
import com.veltavo.ads.AdController
import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import com.veltavo.playlist.PlaylistManager
import com.veltavo.presenter.AdControl
import com.veltavo.presenter.DiscoveryPlayerViewPresenter
import com.veltavo.presenter.PlayerLifecycle
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerObservables
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object PlayerLifecycleFactory : (Scope, ParametersHolder) -> PlayerLifecycle {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerLifecycle {
        // Each parameter is read by index and type: context at 0, view at 1, playlist manager at
        // 2, ad controller at 3. The caller must build the parameters in this same order.
        val context = params.elementAt<Context>(0, Context::class)
        val playerView = params.elementAt<AdControl>(1, AdControl::class)
        val playlistProvider = params.elementAt<PlaylistManager>(2, PlaylistManager::class)
        val playerAdManager = params.elementAt<AdController>(3, AdController::class)

        // Both lookups call getOrCreateScope with the same id, so they reach one "playerSession"
        // scope. The cast of playerView to PlayerObservables throws ClassCastException if the
        // AdControl does not implement it.
        return DiscoveryPlayerViewPresenter(
            context,
            playerView,
            playlistProvider,
            playerAdManager,
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get<ExoPlayerLifecycleObserver>(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get(TypeQualifier(PlayerEvent::class)),
            (playerView as PlayerObservables).getPlayerStateObservable()
        )
    }

}
