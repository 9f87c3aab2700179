package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.InMemoryContentDataSource
import com.veltavo.luna.data.datasources.RemoteDataSource
import org.koin.core.scope.Scope

// Exposes the shared in-memory data source under its RemoteDataSource contract.
internal object RemoteDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, RemoteDataSource> {
    /**
     * Returns whatever instance the scope holds for the concrete type, so both contracts share it
     * when that binding is a single.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): RemoteDataSource = scope.get<InMemoryContentDataSource>()
}
