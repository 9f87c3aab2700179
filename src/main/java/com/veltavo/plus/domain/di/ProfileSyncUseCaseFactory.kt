/*
 * Creates a ProfileSyncUseCase from the default ProfileUserRepository binding in the calling
 * scope, with no qualifier and with the factory's parameters left unused.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ProfileUserRepository
import com.veltavo.plus.domain.usecases.ProfileSyncUseCase
import org.koin.core.scope.Scope

object ProfileSyncUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ProfileSyncUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): ProfileSyncUseCase {
        return ProfileSyncUseCase(scope.get(ProfileUserRepository::class, null, null))
    }
}
