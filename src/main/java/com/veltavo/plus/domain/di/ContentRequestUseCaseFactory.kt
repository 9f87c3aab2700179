/*
 * Builds a ContentRequestUseCase for Koin, resolving its content repository from the scope by
 * type; parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.ContentRequestUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val ContentRequestUseCaseFactory: (scope: Scope, parameterHolder: ParametersHolder) -> ContentRequestUseCase =
    { scope, _ ->
        ContentRequestUseCase(contentRepository = scope.get())
    }
