/*
 * Creates a ProfilesUseCase over the scope's unqualified ProfileUserRepository, and it accepts the
 * ParametersHolder argument only to fit Koin's definition signature.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.domain.usecases.ProfilesUseCase
import org.koin.core.scope.Scope

object ProfilesUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfilesUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfilesUseCase {
        return ProfilesUseCase(scope.get(ProfileUserRepository::class, null, null))
    }
}
