/*
 * Koin factory that serves the SaveProfileUseCase binding as a SaveProfileUseCaseImpl built over
 * the ProfileRepository resolved from the calling scope.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCase
import com.veltavo.plus.common.profile.domain.usecases.SaveProfileUseCaseImpl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileDeleteUseCaseFactory : Function2<Scope, ParametersHolder, SaveProfileUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SaveProfileUseCase {
        // The injection parameters are ignored, and the repository lookup throws if no unqualified
        // ProfileRepository exists.
        return SaveProfileUseCaseImpl(
            profileRepository = scope.get<ProfileRepository>(null, null)
        )
    }
}
