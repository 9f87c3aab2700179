/*
 * Builds a GetAliasPageUseCase over a SonicRepository looked up in the Koin scope by class, with
 * no qualifier and no parameters; the ParametersHolder is unused.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.domain.usecases.GetAliasPageUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object GetAliasPageUseCaseFactory : Function2<Scope, ParametersHolder, GetAliasPageUseCase> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): GetAliasPageUseCase {
        return GetAliasPageUseCase(
            sonicRepository = scope.get(SonicRepository::class, null, null) as SonicRepository
        )
    }
}
