/*
 * Builds a ProfilesListUseCase that wraps the ProfileUserRepository found in the resolving Koin
 * scope, resolved with no qualifier or parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.domain.usecases.ProfilesListUseCase
import org.koin.core.scope.Scope

object ProfilesListUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfilesListUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfilesListUseCase {
        return ProfilesListUseCase(scope.get(ProfileUserRepository::class, null, null))
    }
}
