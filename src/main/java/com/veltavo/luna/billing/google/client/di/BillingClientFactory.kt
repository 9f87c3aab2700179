/*
 * Builds a Play Billing client from the scope's Context, with pending purchases enabled and
 * purchase updates routed to the caller's listener.
 */
package com.veltavo.luna.billing.google.client.di

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillingClientFactory : (Scope, ParametersHolder) -> BillingClient {

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        BillingClient
            .newBuilder(scope.get<Context>())
            .enablePendingPurchases()
            .setListener(parameters.component1<PurchasesUpdatedListener>())
            .build()
}
