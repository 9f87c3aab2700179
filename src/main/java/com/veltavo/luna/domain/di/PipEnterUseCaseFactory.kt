/*
 * Creates a PipEnterUseCase over the PictureInPictureManager resolved from the Koin scope.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.domain.usecases.pictureinpicture.PipEnterUseCase

internal class PipEnterUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, PipEnterUseCase> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): PipEnterUseCase {
        // The lookup is by class with a null qualifier and null parameters, matching the lookup in
        // IsPipEnabledUseCaseFactory.
        return PipEnterUseCase(scope.get(PictureInPictureManager::class, null, null))
    }

    companion object {
        val instance = PipEnterUseCaseFactory()
    }
}
