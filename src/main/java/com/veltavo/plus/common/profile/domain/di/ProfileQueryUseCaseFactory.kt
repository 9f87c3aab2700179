/*
 * Koin factory that serves the ProfileUseCaseMarker binding as a ProfileUseCaseImpl built over the
 * ProfileRepository resolved from the calling scope.
 */
package com.veltavo.plus.common.profile.domain.di

import com.veltavo.plus.common.profile.domain.repositories.ProfileRepository
import com.veltavo.plus.common.profile.domain.usecases.ProfileUseCaseImpl
import com.veltavo.plus.common.profile.domain.usecases.ProfileUseCaseMarker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileQueryUseCaseFactory : Function2<Scope, ParametersHolder, ProfileUseCaseMarker> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileUseCaseMarker {
        // The injection parameters are ignored, and the repository lookup throws if no unqualified
        // ProfileRepository exists.
        return ProfileUseCaseImpl(
            profileRepository = scope.get<ProfileRepository>(null, null)
        )
    }
}
