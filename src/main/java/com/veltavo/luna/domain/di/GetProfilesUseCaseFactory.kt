/*
 * Creates a GetProfilesUseCase whose repository argument is the SonicRepository. It is resolved
 * from the Koin scope by class, with no qualifier and no parameters.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.profiles.GetProfilesUseCase

internal class GetProfilesUseCaseFactory :
    Function2<org.koin.core.scope.Scope, org.koin.core.parameter.ParametersHolder, GetProfilesUseCase> {
    override fun invoke(scope: org.koin.core.scope.Scope, parameters: org.koin.core.parameter.ParametersHolder): GetProfilesUseCase {
        return GetProfilesUseCase(
            repository = scope.get(SonicRepository::class, null, null),
        )
    }

    companion object {
        /**
         * The factory holds no state, so this one instance is reused across resolutions.
         */
        val instance = GetProfilesUseCaseFactory()
    }
}
