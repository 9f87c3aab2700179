/*
 * Koin factory that creates a new CurrencyRegionMapper on every call; it needs nothing from the
 * scope or the parameters.
 */
package com.veltavo.plus.store.billing.di

import com.veltavo.plus.currencycode.CurrencyRegionMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class CurrencyCodeMapperFactory : (Scope, ParametersHolder) -> CurrencyRegionMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CurrencyRegionMapper =
        CurrencyRegionMapper()

}
