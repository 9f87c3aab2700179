/*
 * Koin factory that supplies an AuxiliaryPriceProvider as the BillingTokenProvider, taking its
 * mapper and Google billing data source from the requesting scope.
 */
package com.veltavo.plus.store.billing.di

import com.veltavo.plus.store.billing.AuxiliaryPriceProvider
import com.veltavo.plus.store.billing.BillingTokenProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class PriceProviderFactory : (Scope, ParametersHolder) -> BillingTokenProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingTokenProvider {
        // Named arguments let each scope.get() infer its type. Koin throws if either type has no
        // definition.
        return AuxiliaryPriceProvider(
            currencyCodeMapper = scope.get(),
            googleSkuData = scope.get(),
        )
    }
}
