/*
 * Exposes the PricePlanDataSource binding under the PricePlanSource contract instead of
 * constructing anything, so whether instances are shared depends on how that binding is
 * registered.
 */
package com.veltavo.luna.data.di

import com.veltavo.luna.data.datasources.PricePlanSource
import com.veltavo.luna.data.datasources.PricePlanDataSource
import org.koin.core.scope.Scope

internal object PricePlanSourceFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PricePlanSource> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): PricePlanSource {
        return scope.get<PricePlanDataSource>(null)
    }
}
