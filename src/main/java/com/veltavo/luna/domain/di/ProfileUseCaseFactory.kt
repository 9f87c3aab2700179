/*
 * Supplies Koin with a ProfileUseCase by building a ProfileSwitchUseCase around the user
 * repository bound under userRepositoryQualifier.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.di.userRepositoryQualifier
import com.veltavo.luna.domain.usecases.profiles.ProfileSwitchUseCase
import com.veltavo.luna.domain.usecases.profiles.ProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ProfileUseCaseFactory : Function2<Scope, ParametersHolder, ProfileUseCase> {
    /**
     * p2 goes unused, and each call looks the repository up in p1 by its qualifier alone.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder): ProfileUseCase =
        ProfileSwitchUseCase(
            userRepository = p1.get(qualifier = userRepositoryQualifier)
        )
}
