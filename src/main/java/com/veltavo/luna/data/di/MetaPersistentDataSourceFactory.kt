/*
 * Builds a MetaPersistentDataSource on top of LunaConfigDataStore, which
 * LunaConfigDataStoreFactory builds from the persistent store. The parameter holder is unused.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.LunaConfigDataStore
import com.veltavo.luna.data.meta.MetaPersistentDataSource
import org.koin.core.scope.Scope

internal object MetaPersistentDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, MetaPersistentDataSource> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): MetaPersistentDataSource =
        MetaPersistentDataSource(lunaConfigurationDataStore = scope.get<LunaConfigDataStore>())
}
