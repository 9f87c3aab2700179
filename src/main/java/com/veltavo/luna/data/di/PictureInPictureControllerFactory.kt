/*
 * Binds the PictureInPictureController contract to PictureInPictureSettingsImpl, backed by the
 * LunaPersistentStore binding.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.pictureinpicture.PictureInPictureController
import com.veltavo.luna.data.pictureinpicture.PictureInPictureSettingsImpl
import com.veltavo.luna.features.persistence.LunaPersistentStore
import org.koin.core.scope.Scope

internal object PictureInPictureControllerFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PictureInPictureController> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PictureInPictureController {
        // The null argument is the qualifier, so the unqualified LunaPersistentStore binding is
        // resolved. PictureInPictureManagerFactory consumes this result.
        return PictureInPictureSettingsImpl(
            scope.get<LunaPersistentStore>(null),
        )
    }
}
