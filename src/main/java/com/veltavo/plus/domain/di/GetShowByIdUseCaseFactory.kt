/*
 * Builds a GetShowByIdUseCase from the ShowRepository bound in the resolving Koin scope, with no
 * qualifier and no injection parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.repositories.ShowRepository
import com.veltavo.plus.domain.usecases.GetShowByIdUseCase
import org.koin.core.scope.Scope

object GetShowByIdUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, GetShowByIdUseCase> {
    override fun invoke(scope: Scope, params: org.koin.core.parameter.ParametersHolder): GetShowByIdUseCase {
        return GetShowByIdUseCase(scope.get(ShowRepository::class, null, null))
    }
}
