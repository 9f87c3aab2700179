/*
 * Builds an AddFavoriteUseCase whose single constructor dependency is resolved through get(), with
 * its type inferred inside with(scope).
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class AddFavoriteUseCaseFactory : (Scope, ParametersHolder) -> AddFavoriteUseCase {

    override fun invoke(scope: Scope, parameters: ParametersHolder): AddFavoriteUseCase = with(scope) {
        AddFavoriteUseCase(get())
    }

    /**
     * Holds one shared factory instance. The class keeps no state between calls.
     */
    companion object {
        val instance: AddFavoriteUseCaseFactory = AddFavoriteUseCaseFactory()
    }
}
