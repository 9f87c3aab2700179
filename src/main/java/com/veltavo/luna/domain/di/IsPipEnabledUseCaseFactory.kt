/*
 * Creates an IsPipEnabledUseCase over a PictureInPictureManager.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.domain.usecases.pictureinpicture.IsPipEnabledUseCase

internal class IsPipEnabledUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, IsPipEnabledUseCase> {

    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): IsPipEnabledUseCase {
        // The manager is looked up by class with no qualifier, the same lookup
        // PipEnterUseCaseFactory makes, so both use cases get one manager if it is registered as a
        // singleton.
        return IsPipEnabledUseCase(scope.get(PictureInPictureManager::class, null, null))
    }

    companion object {
        val instance = IsPipEnabledUseCaseFactory()
    }
}
