/*
 * Builds a BehindLiveWindowUseCase around the ExoPlayerController resolved from the Koin scope it
 * receives. The ParametersHolder argument is never read.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.usecases.BehindLiveWindowUseCase
import com.veltavo.exoplayer.ExoPlayerController
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BehindLiveWindowUseCaseFactory : Function2<Scope, ParametersHolder, BehindLiveWindowUseCase> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): BehindLiveWindowUseCase {
        return BehindLiveWindowUseCase(`$this$scoped`.get(ExoPlayerController::class, null, null))
    }
}
