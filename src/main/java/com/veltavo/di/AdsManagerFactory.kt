package com.veltavo.di

import android.content.Context
import com.veltavo.ads.AdController
import com.veltavo.overlay.OverlayEvent
import com.veltavo.overlay.extraoverlay.OverlayStateStore
import com.veltavo.presenter.AdControl
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

/**
 * Factory for [AdController]
 */
internal val AdsManagerFactory: Function2<Scope, ParametersHolder, AdController> =
    { scope, (context: Context, playerView: AdControl, player: VideoPlayerController) ->
        AdController(
            context = context,
            view = playerView,
            discoveryPlayer = player,
            extraOverlayRegistry = scope.get<OverlayStateStore>(),
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier).get<EventSubject<OverlayEvent.OverlayResetEvent>>(
                TypeQualifier(
                    OverlayEvent.OverlayResetEvent::class
                )
            )
        )
    }
