/*
 * Registers three billing definitions as Koin factories, so each lookup of their types creates a
 * fresh instance.
 */
package com.veltavo.plus.store.billing.di

import org.koin.core.module.Module

object BillingModuleDefinition : (Module) -> Unit {
    override fun invoke(module: Module) {
        module.factory(
            definition = PriceProviderFactory(),
        )
        module.factory(
            definition = ConsumptionOnlyCheckerFactory(),
        )
        module.factory(
            definition = CurrencyCodeMapperFactory(),
        )
    }
}
