/*
 * Builds an ExoPlayerController for Koin, resolving all eleven constructor arguments from the
 * scope by their declared types and ignoring call parameters.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerControllerFactory : (Scope, ParametersHolder) -> ExoPlayerController {
    /**
     * A missing definition for any one of these argument types makes scope.get throw when this
     * runs.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerController =
            ExoPlayerController(
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get(),
                scope.get()
            )
}
