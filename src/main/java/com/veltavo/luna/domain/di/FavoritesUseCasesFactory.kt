/*
 * Builds FavoritesUseCases with its repository argument resolved from the Koin scope by the type
 * that constructor expects; a missing definition makes the lookup throw.
 */
package com.veltavo.luna.domain.di

import com.veltavo.luna.domain.usecases.favorites.FavoritesUseCases
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object FavoritesUseCasesFactory : Function2<Scope, ParametersHolder, FavoritesUseCases> {
    override fun invoke(p1: Scope, p2: ParametersHolder): FavoritesUseCases =
        FavoritesUseCases(repository = p1.get())
}
