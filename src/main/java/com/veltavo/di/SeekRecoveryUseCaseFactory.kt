/*
 * Builds a SeekRecoveryUseCase from the ExoPlayerController, a qualified BehaviorStore and the
 * ErrorRecoveryRegistrar, all resolved from the given Koin scope in that argument order.
 */
package com.veltavo.di

import com.veltavo.errors.recovery.ErrorRecoveryRegistrar
import com.veltavo.errors.recovery.usecases.SeekRecoveryUseCase
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object SeekRecoveryUseCaseFactory : Function2<Scope, ParametersHolder, SeekRecoveryUseCase> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): SeekRecoveryUseCase {
        // The BehaviorStore lookup carries a type qualifier, so it only matches a definition
        // registered under that qualifier. An unqualified BehaviorStore binding would not satisfy
        // it, and Koin would throw when the use case is requested.
        return SeekRecoveryUseCase(
            `$this$scoped`.get(ExoPlayerController::class, null, null),
            // the store bound under the PlayerEvent2 type qualifier
            `$this$scoped`.get(BehaviorStore::class, TypeQualifier(PlayerEvent2::class), null),
            `$this$scoped`.get(ErrorRecoveryRegistrar::class, null, null),
        )
    }
}
