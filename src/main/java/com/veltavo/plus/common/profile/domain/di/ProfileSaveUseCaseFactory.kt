/*
 * Koin factory that serves the ObserveProfileIdUseCase binding as a GetProfileIdUseCaseImpl built
 * over the ProfileRepository resolved from the calling scope.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.GetProfileIdUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ObserveProfileIdUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileSaveUseCaseFactory : Function2<Scope, ParametersHolder, ObserveProfileIdUseCase> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ObserveProfileIdUseCase {
        // The injection parameters are ignored, and the repository lookup throws if no unqualified
        // ProfileRepository exists.
        return GetProfileIdUseCaseImpl(
            profileRepository = scope.get<ProfileRepository>(null, null)
        )
    }
}
