/*
 * Creates a GetPageRefreshStrategyUseCase with its single dependency resolved from the Koin scope
 * by type; the factory holds no state and is shared through the companion's instance.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class GetPageRefreshStrategyUseCaseFactory : (Scope, ParametersHolder) -> GetPageRefreshStrategyUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): GetPageRefreshStrategyUseCase = with(scope) {
        GetPageRefreshStrategyUseCase(get())
    }

    companion object {
        val instance: GetPageRefreshStrategyUseCaseFactory = GetPageRefreshStrategyUseCaseFactory()
    }
}
