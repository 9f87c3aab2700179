/*
 * Runs the billing client's RxJava product query as a suspend call, awaiting its result and
 * wrapping success or any thrown error in a Result.
 */
package com.veltavo.plus.common.iap.data.datasources

import com.veltavo.luna.billing.models.PricePlan
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import kotlinx.coroutines.rx2.await
import timber.log.Timber

class BillingDataSourceImpl(
    private val iapBillingClientProvider: PurchaseBillingClient
) : BillingDataSource {
    override suspend fun queryProducts(skus: List<String>): Result<List<PricePlan>> {
        return try {
            Result.success(iapBillingClientProvider.queryProducts(skus).await())
        } catch (t: Throwable) {
            Timber.w("iap platform query threw exception: ${t.message} \n returning failure.")
            Result.failure(t)
        }
    }
}
