/*
 * Binds ItemsRepository to InAppPurchaseRepositoryImpl and resolves its three dependencies from
 * the scope on each call. MyAccountDataSource is an import alias for DataSource2.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.ItemDataSource
import com.veltavo.luna.data.repository.InAppPurchaseRepositoryImpl
import com.veltavo.luna.domain.repository.ItemsRepository
import com.veltavo.luna.infrastructure.datasources.DataSource2 as MyAccountDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal object ItemsRepositoryFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ItemsRepository> {
    /**
     * ItemDataSource is resolved through its own binding, which returns the
     * InMemoryContentDataSource. The arguments are positional.
     */
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ItemsRepository = InAppPurchaseRepositoryImpl(
        scope.get<ItemDataSource>(),
        scope.get<MyAccountDataSource>(),
        scope.get<CoroutineDispatchers>()
    )
}
