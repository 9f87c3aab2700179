/*
 * Koin definition that builds the player API plugin from the Android context, a caller-supplied
 * video player controller and an ExoPlayer controller.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.plugin.PlayerApiPlugin
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerApiPluginFactory : (Scope, ParametersHolder) -> PlayerApiPlugin {
    override fun invoke(scope: Scope, params: ParametersHolder): PlayerApiPlugin {
        // The video player controller must be passed as the first definition parameter; it is not
        // taken from the scope.
        val player = params.elementAt<VideoPlayerController>(0, VideoPlayerController::class)

        // getOrCreateScope reuses the playerSession scope or opens it, and the ExoPlayer
        // controller is resolved from that scope.
        return PlayerApiPlugin(
            scope.androidContext(),
            player,
            scope.getKoin().getOrCreateScope("playerSession", PlayerDiQualifiers.playerScopeQualifier)
                .get<ExoPlayerController>()
        )
    }
}
