package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerController
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * All eleven arguments are resolved from the scope by the constructor's parameter types; each
 * needs a binding.
 */
object PlayerControllerFactory : (Scope, a) -> ExoPlayerController {
    override fun invoke(scope: Scope, parameters: a): ExoPlayerController =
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
