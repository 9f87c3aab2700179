/*
 * Koin definition, visible only within its module, that builds a PipExitUseCase around the scope's
 * PictureInPictureManager; the parameters holder is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.domain.usecases.pictureinpicture.PipExitUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object PipExitUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PipExitUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): PipExitUseCase {
        // The use case receives whichever PictureInPictureManager the scope returns, so its
        // behaviour follows that binding.
        return PipExitUseCase(
            scope.get<PictureInPictureManager>(
                qualifier = null,
                parameters = null
            )
        )
    }
}
