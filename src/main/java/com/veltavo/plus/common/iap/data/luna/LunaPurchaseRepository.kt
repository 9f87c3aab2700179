/*
 * Reads the user's subscriptions and the package's price plans, and wraps each answer in a Result.
 * Subscription calls await the Rx source from userFeature, and getAccount builds on getPlans.
 * Product calls turn every plan of every product into a NetworkPricePlan tagged with its product
 * id, then either sort the list or pick the cheapest. The class keeps no state between calls.
 */
package com.veltavo.plus.common.iap.data.luna

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.features.UserFeature
import com.veltavo.luna.features.purchase.PurchaseFeature
import com.veltavo.plus.common.iap.data.luna.models.NetworkPricePlan
import com.veltavo.plus.common.iap.domain.models.ActiveSubscriptionException
import com.veltavo.plus.common.iap.domain.models.NoExpiredSubscriptionException
import com.veltavo.plus.common.iap.domain.models.PricePlanNotFoundException
import com.veltavo.plus.common.network.transformers.runSuspendCatching
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import kotlinx.coroutines.rx2.await

internal class LunaPurchaseRepository(
    private val purchaseFeature: PurchaseFeature,
    private val userFeature: UserFeature
) : LunaBillingDataSource {
    override suspend fun getAccount(): Result<SubscriptionResult> = getPlans().mapCatching {
        // If no subscription has one of these statuses, first throws NoSuchElementException and
        // mapCatching turns it into a failed Result; an empty list fails the same way.
        it.first { subscription ->
            // User has an active subscription
            subscription.status is AccountStatus.Inactive || subscription.status is AccountStatus.Paused || subscription.status is AccountStatus.Pending
        }
    }

    /**
     * This method is used to check if there's an outstanding subscription that can be restarted
     */
    override suspend fun getSubscription(): Result<SubscriptionResult> =
        runSuspendCatching({
            val subscriptions = userFeature.getSubscriptions().await()

            // A subscription in any of these statuses stops the search, so a cancelled one is only
            // returned when none is inactive, paused or pending.
            if (subscriptions.any {
                    (it.status is AccountStatus.Inactive || it.status is AccountStatus.Paused || it.status is AccountStatus.Pending)
                }) throw ActiveSubscriptionException.INSTANCE

            // Among cancelled subscriptions with an end date, the one that ends latest is chosen;
            // the filter ensures endDate is non-null for the !! below.
            val desiredSub = subscriptions.filter {
                it.status == AccountStatus.Cancelled && it.endDate != null
            }.maxByOrNull { it.endDate!! }

            desiredSub ?: throw NoExpiredSubscriptionException.INSTANCE
        }, { it })

    override suspend fun getProductList(): Result<List<NetworkPricePlan>> =
        runSuspendCatching({
            // Plans are sorted by period, then by ascending amount within a period; for example
            // monthly 10, weekly 5 and yearly 30 become weekly 5, yearly 30, monthly 10.
            purchaseFeature.getProductsForPackage(areSubmarketProductsValid = true)
                .await().let { products ->
                    products.map { product ->
                        product.pricePlans.map {
                            NetworkPricePlan(it, product.id)
                        }
                    }.flatten().sortedWith(
                        SubscriptionTypeComparator()
                            .thenBy { it.pricePlan.amount }
                    )
                }
        }, ::Exception)

    override suspend fun getProduct(): Result<NetworkPricePlan> =
        runSuspendCatching({
            purchaseFeature.getProductsForPackage(areSubmarketProductsValid = true)
                .await().let { products ->
                    products.map { product ->
                        product.pricePlans.map {
                            NetworkPricePlan(it, product.id)
                        }
                    }.flatten().minByOrNull {
                        it.pricePlan.amount
                    } ?: throw PricePlanNotFoundException.INSTANCE
                }
        }, ::Exception)

    override suspend fun getPricePlan(): Result<PricePlan> =
        runSuspendCatching({
            purchaseFeature.getPurchaseDetails().getOrThrow()
        }, ::Exception)

    override suspend fun getPlans(): Result<List<SubscriptionResult>> =
        runSuspendCatching({
            userFeature.getSubscriptions().await()
        }, ::Exception)
}
