/*
 * Registers a store purchase with the backend and then acknowledges it through the billing client.
 * Google purchases send the purchase token and Amazon ones the receipt id and user id. The
 * returned subscription is mapped, and the transaction is acknowledged only when its status is
 * AccountStatus.Inactive. Any other status completes with an IllegalStateException.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.billing.models.PurchaseDetails
import com.veltavo.luna.core.models.domain.SubscriptionResult
import com.veltavo.luna.data.SonicRepository
import com.veltavo.luna.data.mappers.subscriptionMapper
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.plus.monetization.status.domain.models.AccountStatus
import com.veltavo.sonicclient.model.SSubscription
import io.reactivex.Completable
import io.reactivex.Single

class RegisterPurchaseUseCase constructor(
    private val sonicRepository: SonicRepository,
    private val iapBillingClientProvider: PurchaseBillingClient
) {

    fun registerSubscription(
        subscriptionInfo: PurchaseDetails,
        pricePlanId: String,
        appId: String
    ): Completable {
        // A backend error ends the chain before registerPurchase runs, so nothing is acknowledged.
        return getSubscriptionObservable(subscriptionInfo, pricePlanId, appId)
            .map { subscription -> subscriptionMapper(subscription) }
            .flatMapCompletable { subscriptionResult ->
                registerPurchase(subscriptionInfo.transactionId, subscriptionResult)
            }
    }

    private fun registerPurchase(transactionId: String, subscriptionResult: SubscriptionResult): Completable {
        return if (subscriptionResult.status is AccountStatus.Inactive) {
            // Acknowledgement uses the original transactionId, not data from the backend response.
            iapBillingClientProvider.acknowledge(transactionId)
        } else {
            Completable.error(IllegalStateException("Failed to register purchase. Subscription is not active."))
        }
    }

    private fun getSubscriptionObservable(
        purchaseDetails: PurchaseDetails,
        pricePlanId: String,
        appId: String
    ): Single<SSubscription> {
        // This when has no else branch, so a new PurchaseDetails subtype will not compile until it
        // gets its own branch here.
        return when (purchaseDetails) {
            is PurchaseDetails.Google -> {
                sonicRepository.purchaseSubscription(
                    purchaseDetails.purchaseToken,
                    pricePlanId,
                    appId
                )
            }
            is PurchaseDetails.Amazon -> {
                sonicRepository.verifySubscription(
                    purchaseDetails.receiptId,
                    purchaseDetails.userId,
                    pricePlanId,
                    appId
                )
            }
        }
    }
}
