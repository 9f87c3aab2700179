/*
 * Builds the SearchShowsRepository for Koin around a LunaLauncher resolved from the requesting
 * scope.
 */
package com.veltavo.plus.data.di

import com.veltavo.luna.LunaLauncher
import com.veltavo.plus.data.repositories.SearchShowsRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal val LunaConfigAltRepositoryFactory: Function2<Scope, ParametersHolder, SearchShowsRepository> =
    object : Function2<Scope, ParametersHolder, SearchShowsRepository> {
        // DataModule binds this as single, so it runs once; Koin throws if no LunaLauncher is
        // registered.
        override fun invoke(scope: Scope, parameters: ParametersHolder): SearchShowsRepository =
            SearchShowsRepository(scope.get(LunaLauncher::class, null, null))
    }
