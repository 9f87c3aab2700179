/*
 * Builds a ConsumptionOnlyChecker for Koin, taking its config cache from the requesting scope;
 * each call creates a new checker.
 */
package com.veltavo.plus.store.billing.di

import com.veltavo.plus.store.billing.BillingPurchaseChecker
import com.veltavo.plus.store.billing.ConsumptionOnlyChecker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal class ConsumptionOnlyCheckerFactory : (Scope, ParametersHolder) -> BillingPurchaseChecker {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillingPurchaseChecker {
        return ConsumptionOnlyChecker(scope.get())
    }
}
