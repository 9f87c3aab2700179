/*
 * Builds a PlayerKeyController for one player View passed in through Koin parameters. It combines
 * that View with the controls dispatcher, the video player controller and an overlay controller,
 * all resolved from the same scope.
 */
package com.veltavo.di

import android.view.View
import com.veltavo.overlay.OverlayVisibilityController
import com.veltavo.playerview.controls.PlayerControlsDispatcher
import com.veltavo.playerview.controls.PlayerKeyController
import com.veltavo.videoplayer.VideoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope

object PlayerControlsViewFactory : (Scope, ParametersHolder) -> PlayerKeyController {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PlayerKeyController {
        // The View must be the first parameter. If it is missing or has another type, elementAt
        // throws, so callers resolve this with parametersOf(view).
        val view: View = parameters.elementAt(0, View::class)

        // The overlay controller is resolved with the player view as its parameter.
        return PlayerKeyController(
            dispatcher = scope.get<PlayerControlsDispatcher>(),
            videoPlayerController = scope.get<VideoPlayerController>(),
            overlayVisibilityController = scope.get<OverlayVisibilityController> { parametersOf(view) },
            view = view
        )
    }
}
