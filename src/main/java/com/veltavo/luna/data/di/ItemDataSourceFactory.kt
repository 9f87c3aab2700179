package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.InMemoryContentDataSource
import com.veltavo.luna.data.datasources.ItemDataSource
import org.koin.core.scope.Scope

// Exposes the shared in-memory data source under its ItemDataSource contract.
internal object ItemDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ItemDataSource> {
    /**
     * Same lookup as the RemoteDataSource contract; both resolve the concrete in-memory type from
     * the scope.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ItemDataSource = scope.get<InMemoryContentDataSource>()
}
