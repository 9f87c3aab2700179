/*
 * Builds a RemoveFavoriteUseCase with its repository argument resolved from the Koin scope by
 * type; the ParametersHolder p2 is ignored.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RemoveFavoriteUseCaseFactory : Function2<Scope, ParametersHolder, RemoveFavoriteUseCase> {
    override fun invoke(p1: Scope, p2: ParametersHolder): RemoveFavoriteUseCase = RemoveFavoriteUseCase(
        repository = p1.get()
    )
}
