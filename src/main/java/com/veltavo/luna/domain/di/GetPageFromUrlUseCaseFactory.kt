/*
 * Builds a GetPageFromUrlUseCase from its sonicRepository and pageMapper dependencies, each
 * resolved from the Koin scope by the type the constructor declares; parameters are ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GetPageFromUrlUseCaseFactory :
    (Scope, ParametersHolder) -> GetPageFromUrlUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): GetPageFromUrlUseCase {
        return GetPageFromUrlUseCase(
            sonicRepository = scope.get(),
            pageMapper = scope.get()
            )
    }
}
