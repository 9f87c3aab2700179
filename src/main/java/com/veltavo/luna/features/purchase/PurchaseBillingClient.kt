/*
 * Forwards every BillingRepository call to iapBillingClient, which must be assigned before the
 * first call or the lateinit access throws. observePurchases is cached instead: the BillingSource
 * from its first call is kept and returned on all later calls, even after iapBillingClient is
 * reassigned.
 */
package com.veltavo.luna.features.purchase

import android.app.Activity
import com.veltavo.luna.billing.BillingRepository
import com.veltavo.luna.billing.BillingSource
import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.luna.billing.models.PurchaseDetails
import io.reactivex.Completable
import io.reactivex.Single

class PurchaseBillingClient : BillingRepository {

    // Resolved on first use, so iapBillingClient may be assigned after construction
    lateinit var iapBillingClient: BillingRepository
    /**
     * Kotlin lazy is synchronized by default, so concurrent first calls share one BillingSource.
     */
    private val billingClientLazy = lazy { iapBillingClient.observePurchases() }

    override fun queryProducts(ids: List<String>): Single<List<PricePlan>> = iapBillingClient.queryProducts(ids)

    override fun purchase(activity: Activity, id: String): Single<PurchaseDetails> = iapBillingClient.purchase(activity, id)

    override fun observePurchases(): BillingSource = billingClientLazy.value

    override fun restorePurchases(): Single<PurchaseDetails> = iapBillingClient.restorePurchases()

    override fun acknowledge(id: String): Completable = iapBillingClient.acknowledge(id)
}
