package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.ConfigAliasUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ConfigAliasUseCase from the scope's sonicRepository, ignoring the passed parameters.
 */
internal object ConfigAliasUseCaseFactory :
    (Scope, ParametersHolder) -> ConfigAliasUseCase {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ConfigAliasUseCase {
        return ConfigAliasUseCase(
            sonicRepository = scope.get()
            )
    }
}
