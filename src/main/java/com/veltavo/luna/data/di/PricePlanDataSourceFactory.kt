/*
 * Creates a PricePlanDataSource with no dependencies. PricePlanSourceFactory and
 * PricePlanStoreFactory both resolve this type from the scope.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.PricePlanDataSource
import org.koin.core.scope.Scope

internal object PricePlanDataSourceFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, PricePlanDataSource> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder) = PricePlanDataSource()
}
