/*
 * Provides GetProfileUseCase by building the GetProfileUseCase2 subtype over the
 * ActiveProfileRepository from the calling scope, so swapping the implementation touches only this
 * factory.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.common.profile.domain.repositories.ActiveProfileRepository
import com.veltavo.plus.domain.usecases.GetProfileUseCase
import com.veltavo.plus.domain.usecases.GetProfileUseCase2
import org.koin.core.scope.Scope

object GetProfileUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetProfileUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): GetProfileUseCase {
        return GetProfileUseCase2(scope.get(ActiveProfileRepository::class, null, null))
    }
}
