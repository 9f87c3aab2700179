/*
 * Binds PictureInPictureManager to PictureInPictureRepositoryImpl, so the manager sits on the
 * controller binding that PictureInPictureControllerFactory backs with persistent storage.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.pictureinpicture.PictureInPictureController
import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureManager
import com.veltavo.luna.domain.repository.pictureinpicture.PictureInPictureRepositoryImpl
import org.koin.core.scope.Scope

internal object PictureInPictureManagerFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PictureInPictureManager> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PictureInPictureManager {
        // The controller is passed as pipConfigurationDataSource, and a null qualifier picks the
        // unqualified binding.
        return PictureInPictureRepositoryImpl(
            pipConfigurationDataSource = scope.get<PictureInPictureController>(null),
        )
    }
}
