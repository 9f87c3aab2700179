/*
 * Builds the SearchVideosRepository for Koin around a LunaLauncher resolved from the requesting
 * scope.
 */
package com.veltavo.plus.data.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.data.repositories.SearchVideosRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LunaConfigRepositoryFactory: Function2<Scope, ParametersHolder, SearchVideosRepository> =
    object : Function2<Scope, ParametersHolder, SearchVideosRepository> {
        // This is bound as single, so it runs once; Koin throws if no LunaLauncher is bound.
        override fun invoke(scope: Scope, parameters: ParametersHolder): SearchVideosRepository =
            SearchVideosRepository(scope.get(LunaLauncher::class, null, null))
    }
