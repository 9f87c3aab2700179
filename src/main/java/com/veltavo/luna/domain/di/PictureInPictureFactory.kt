package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.domain.usecases.pictureinpicture.IsPipEnabledUseCase

/**
 * Wraps the scope's PictureInPictureManager in an IsPipEnabledUseCase.
 */
internal class PictureInPictureFactory :
    Function2<org.koin.core.scope.a, org.koin.core.parameter.a, IsPipEnabledUseCase> {

    /**
     * Parameters are unused; only the manager lookup must succeed.
     */
    override fun invoke(scope: org.koin.core.scope.a, parameters: org.koin.core.parameter.a): IsPipEnabledUseCase {
        return IsPipEnabledUseCase(scope.g(PictureInPictureManager::class, null, null))
    }

    companion object {
        val instance = PictureInPictureFactory()
    }
}
