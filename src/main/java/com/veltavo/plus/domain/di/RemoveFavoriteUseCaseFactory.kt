/*
 * Koin definition that builds a RemoveFavoriteUseCase whose favoritesRepository is the unqualified
 * PlusDataSource; parameters are ignored.
 */
package com.veltavo.plus.domain.di

import com.veltavo.plus.data.PlusDataSource
import com.veltavo.plus.domain.usecases.RemoveFavoriteUseCase
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope

internal object RemoveFavoriteUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RemoveFavoriteUseCase> {
    override fun invoke(scope: Scope, parameterHolder: org.koin.core.parameter.ParametersHolder): RemoveFavoriteUseCase {
        // The lookup passes no qualifier and no parameters, so Koin throws if no unqualified
        // PlusDataSource definition exists.
        return RemoveFavoriteUseCase(
            favoritesRepository = scope.get(PlusDataSource::class, null, null)
        )
    }
}
