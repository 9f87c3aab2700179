package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerController
import discovery.koin.core.parameter.a
import discovery.koin.core.scope.Scope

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
