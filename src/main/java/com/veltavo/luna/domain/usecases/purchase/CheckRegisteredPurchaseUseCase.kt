/*
 * Registers a store subscription the user holds when it is not already tracked. If the user lookup
 * returns Switch2.Off it fails at once with ProductNotPurchased; otherwise it combines the user's
 * subscriptions, the restored store purchase and the available products into a Registration. NoOp
 * completes at once, while RegisterData leads to registering the purchase with its price plan id
 * and the given app id. Billing errors and a purchase whose SKU matches no price plan both surface
 * as ProductNotPurchased.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.billing.models.PurchaseDetails as SubscriptionInfo
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.core.models.domain.Switch2
import com.veltavo.luna.domain.usecases.login.GetUserUseCase
import com.veltavo.luna.domain.usecases.subscriptions.SubscriptionListUseCase
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.luna.utils.SingleZipper
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleSource

class CheckRegisteredPurchaseUseCase(
        private val getUserLoginStateUseCase: GetUserUseCase,
        private val getUserSubscriptionsUseCase: SubscriptionListUseCase,
        private val iapBillingClientProvider: PurchaseBillingClient,
        private val getProductsForPackageUseCase: PurchaseProductsUseCase2,
        private val registerPurchaseUseCase: RegisterPurchaseUseCase
) {

    fun checkRegistered(appId: String): Completable =
            if (getUserLoginStateUseCase.getUser() is Switch2.Off) {
                Completable.error(ProductNotPurchased)
            } else {
                // resolveRegisterData decides from the three results whether registration is
                // needed; billing errors from any source are remapped just below.
                SingleZipper.zip3(
                        getUserSubscriptionsUseCase.getSubscriptions(),
                        iapBillingClientProvider.restorePurchases(),
                        getProductsForPackageUseCase.getProducts(null, iapBillingClientProvider.observePurchases()),
                        ::resolveRegisterData
                )
                        .onErrorResumeNext { error: Throwable -> mapBillingError(error) }
                        .flatMapCompletable { registerIfNeeded(appId, it) }
            }

    private fun resolveRegisterData(
            subscriptions: List<SubscriptionResult>,
            purchaseDetails: SubscriptionInfo,
            products: List<Product>
    ): Registration {
        // A subscription matches when its price plan's store id equals the purchase SKU; a null
        // price plan never matches, and the first match wins. Example: a matching subscription in
        // any status other than Cancelled gives NoOp, while a Cancelled one falls through to the
        // product search.
        val matchingSubscription = subscriptions.firstOrNull { it.pricePlan?.storeId == purchaseDetails.productSku }
        if (matchingSubscription != null && matchingSubscription.status !is AccountStatus.Cancelled) {
            return Registration.NoOp
        }

        // look for product
        val matchingPricePlan = products.map { it.pricePlans }.flatten().firstOrNull { it.storeId == purchaseDetails.productSku }
        // Price plans of all products are searched in order; if none carries the purchased SKU,
        // ProductNotPurchased is thrown, so an unknown plan is never registered.
        val pricePlanId = matchingPricePlan?.id ?: throw ProductNotPurchased
        return Registration.RegisterData(purchaseDetails, pricePlanId)
    }

    /**
     * Only BillingErrorDetail is turned into ProductNotPurchased; any other error passes through
     * unchanged.
     */
    private fun mapBillingError(error: Throwable): SingleSource<out Registration> =
            if (error is BillingException.BillingErrorDetail) {
                Single.error(ProductNotPurchased)
            } else {
                Single.error(error)
            }

    private fun registerIfNeeded(appId: String, registration: Registration): Completable =
            when (registration) {
                is Registration.NoOp -> Completable.complete()
                is Registration.RegisterData ->
                    registerPurchaseUseCase.registerSubscription(
                            subscriptionInfo = registration.subscriptionInfo,
                            pricePlanId = registration.pricePlanId,
                            appId = appId
                    )
            }

    /**
     * Outcome of matching: NoOp when nothing needs registering, RegisterData carrying the purchase
     * and the matched price plan id.
     */
    sealed class Registration {
        object NoOp : Registration()

        data class RegisterData(
            val subscriptionInfo: SubscriptionInfo,
            val pricePlanId: String
        ) : Registration()
    }

    /**
     * One shared instance signals both the Switch2.Off user case and a purchase that cannot be
     * matched or restored.
     */
    object ProductNotPurchased : RuntimeException()
}
