/*
 * Builds a ProfileLookupUseCase over the ProfileUserRepository from the resolving Koin scope, and
 * the same repository type also feeds the sync, update, list and profiles use cases.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.domain.usecases.ProfileLookupUseCase
import org.koin.core.scope.Scope

object ProfileLookupUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileLookupUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfileLookupUseCase {
        return ProfileLookupUseCase(scope.get(ProfileUserRepository::class, null, null))
    }
}
