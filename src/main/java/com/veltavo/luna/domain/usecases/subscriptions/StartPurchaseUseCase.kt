/*
 * Forwards the activity and price plan id straight to the billing client and returns its Single of
 * purchase details unchanged.
 */
package com.veltavo.luna.domain.usecases.subscriptions

import android.app.Activity
import com.veltavo.luna.billing.models.PurchaseDetails
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import io.reactivex.Single

internal class StartPurchaseUseCase(
    private val iapBillingClientProvider: PurchaseBillingClient
) {
    fun startPurchase(activity: Activity, pricePlanId: String): Single<PurchaseDetails> =
        iapBillingClientProvider.purchase(activity, pricePlanId)
}
