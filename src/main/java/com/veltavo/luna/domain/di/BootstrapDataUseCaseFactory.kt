/*
 * Binds BootstrapDataUseCase to TerritoryOptionsUseCase, built over the BootstrapConfigRepository
 * binding.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.repository.BootstrapConfigRepository
import com.veltavo.luna.domain.usecases.bootstrap.BootstrapDataUseCase
import com.veltavo.luna.domain.usecases.bootstrap.TerritoryOptionsUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BootstrapDataUseCaseFactory :
    Function2<Scope, ParametersHolder, BootstrapDataUseCase> {
    override fun invoke(
        scope: Scope,
        parametersHolder: ParametersHolder
    ): BootstrapDataUseCase {
        // The KClass lookup is given a null qualifier and null parameters, so the unqualified
        // binding is used with no call-time arguments. The result is cast to the repository type.
        return TerritoryOptionsUseCase(territoryOptionsRepository = scope.get(BootstrapConfigRepository::class, null, null) as BootstrapConfigRepository)
    }
}
