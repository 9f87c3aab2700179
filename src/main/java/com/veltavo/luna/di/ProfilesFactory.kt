/*
 * Builds ProfileManager from five profile use cases, each resolved from the scope by the type of
 * its named constructor parameter. A missing binding makes resolution fail.
 */
package com.veltavo.luna.di

import com.veltavo.luna.features.ProfileManager

object ProfilesFactory : Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, ProfileManager> {
    override fun invoke(scope: org.koin.core.scope.Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): ProfileManager {
        return ProfileManager(
            getProfilesUseCase = scope.get(),
            updateProfileUseCase = scope.get(),
            createProfileUseCase = scope.get(),
            deleteProfileUseCase = scope.get(),
            switchUserProfileUseCase = scope.get(),
        )
    }
}
