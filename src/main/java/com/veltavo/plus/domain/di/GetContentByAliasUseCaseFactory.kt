/*
 * Builds a GetContentByAliasUseCase for Koin, resolving its content repository from the scope by
 * type; parameters are unused.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.GetContentByAliasUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val GetContentByAliasUseCaseFactory:
        (scope: Scope, parameterHolder: ParametersHolder) -> GetContentByAliasUseCase =
    { scope, _ ->
        GetContentByAliasUseCase(contentRepository = scope.get())
    }
