/*
 * Exposes the PricePlanDataSource binding under the PricePlanStore contract. UserRepositoryFactory
 * consumes PricePlanStore, so one data source type backs both the store and source contracts.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.PricePlanStore
import com.veltavo.luna.data.datasources.PricePlanDataSource
import org.koin.core.scope.Scope

internal object PricePlanStoreFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PricePlanStore> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PricePlanStore {
        return scope.get<PricePlanDataSource>(null)
    }
}
