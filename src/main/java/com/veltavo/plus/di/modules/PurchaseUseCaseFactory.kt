/*
 * Builds a PurchaseTrackerImpl and returns it as a PurchaseAnalyticsTracker. Its four
 * collaborators are looked up in the Koin scope by parameter type at the moment invoke runs, so a
 * missing binding fails then.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.purchases.PurchaseTrackerImpl
import org.koin.core.scope.Scope

internal object PurchaseUseCaseFactory :
    Function2<Scope, org.koin.core.parameter.ParametersHolder, PurchaseAnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): PurchaseAnalyticsTracker {
        return PurchaseTrackerImpl(
            screenInfoRepository = scope.get(),
            analyticsRepository = scope.get(),
            screenTrackingPayloadProvider = scope.get(),
            iapBillingClientProvider = scope.get()
        )
    }
}
