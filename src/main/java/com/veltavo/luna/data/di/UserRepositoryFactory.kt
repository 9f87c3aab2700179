/*
 * Binds UserRepository to the data-layer InAppPurchaseRepository, not to
 * InAppPurchaseRepositoryImpl, which ItemsRepositoryFactory binds to ItemsRepository.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.PricePlanStore
import com.veltavo.luna.data.datasources.RemoteDataSource
import com.veltavo.luna.data.repository.InAppPurchaseRepository
import com.veltavo.luna.domain.repository.UserRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

internal object UserRepositoryFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): UserRepository {
        // PricePlanStore and RemoteDataSource are resolved through their own bindings, which
        // return PricePlanDataSource and InMemoryContentDataSource. The arguments are positional.
        return InAppPurchaseRepository(
            scope.get<PricePlanStore>(null),
            scope.get<RemoteDataSource>(null),
            scope.get<CoroutineDispatchers>(null),
        )
    }
}
