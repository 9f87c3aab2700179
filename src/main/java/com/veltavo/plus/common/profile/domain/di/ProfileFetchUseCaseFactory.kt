/*
 * Koin factory that serves the ProfileUpdateUseCase binding as an UpdateProfileUseCaseImpl built
 * over the ProfileRepository resolved from the calling scope.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.ProfileUpdateUseCase
import com.veltavo.plus.common.profile.domain.usecases.UpdateProfileUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileFetchUseCaseFactory : Function2<Scope, ParametersHolder, ProfileUpdateUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileUpdateUseCase {
        // The injection parameters are ignored, and the repository lookup throws if no unqualified
        // ProfileRepository exists.
        return UpdateProfileUseCaseImpl(
            profileRepository = scope.get<ProfileRepository>(null, null)
        )
    }
}
