/*
 * Koin definition that builds an UpdateUserProfileUseCase, resolving its sonicRepository from the
 * scope p1 by the parameter's declared type, with no qualifier.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.user.UpdateUserProfileUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UpdateUserProfileUseCaseFactory : Function2<Scope, ParametersHolder, UpdateUserProfileUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UpdateUserProfileUseCase = UpdateUserProfileUseCase(
        sonicRepository = p1.get()
    )
}
