/*
 * Creates a new InMemoryContentDataSource with no dependencies. ItemDataSourceFactory and
 * RemoteDataSourceFactory both resolve this type from the scope.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.InMemoryContentDataSource
import org.koin.core.scope.Scope

internal object InMemoryContentDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, InMemoryContentDataSource> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = InMemoryContentDataSource()
}
