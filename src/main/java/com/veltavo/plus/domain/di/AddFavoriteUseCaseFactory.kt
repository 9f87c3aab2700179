/*
 * Builds an AddFavoriteUseCase for Koin, resolving its favorites repository from the scope by type
 * and ignoring parameters.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.domain.usecases.AddFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val AddFavoriteUseCaseFactory: (scope: Scope, parameterHolder: ParametersHolder) -> AddFavoriteUseCase =
    { scope, _ ->
        AddFavoriteUseCase(favoritesRepository = scope.get())
    }
