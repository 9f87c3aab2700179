/*
 * Supplies ProfileUpdateUseCase to Koin, building it with the ProfileUserRepository resolved
 * unqualified from the requesting scope, and the lookup throws if that binding is missing.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.domain.usecases.ProfileUpdateUseCase
import org.koin.core.scope.Scope

object ProfileUpdateUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileUpdateUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfileUpdateUseCase {
        return ProfileUpdateUseCase(scope.get(ProfileUserRepository::class, null, null))
    }
}
