/*
 * Tells whether the user owns an in-app subscription by restoring store purchases: any restored
 * purchase is logged and mapped to true.
 */
package com.veltavo.luna.domain.usecases.purchase

import com.veltavo.luna.billing.BillingException
import com.veltavo.luna.billing.models.PurchaseDetails as SubscriptionInfo
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import io.reactivex.Single
import io.reactivex.SingleSource
import timber.log.Timber

class UserOwnsIapSubscriptionUseCase(private val iapBillingClientProvider: PurchaseBillingClient) : PurchaseStatusUseCase {

    /**
     * Billing errors become false in fallbackOnBillingError, so only other errors reach doOnError
     * and are logged, and those still reach the subscriber.
     */
    override fun observeIsPurchased(): Single<Boolean> =
        iapBillingClientProvider.restorePurchases()
                .doOnSuccess { logIapDetected(it) }
                .map { true }
                .onErrorResumeNext { error: Throwable -> fallbackOnBillingError(error) }
                .doOnError { logSubscriptionCheckError(it) }

    companion object {
        /**
         * The purchase details are written into the log through their string form.
         */
        private fun logIapDetected(purchaseDetails: SubscriptionInfo) {
            Timber.i("IAP subscription detected $purchaseDetails")
        }

        private fun fallbackOnBillingError(error: Throwable): SingleSource<out Boolean> =
            if (error is BillingException.BillingErrorDetail) {
                // a billing error means the user is treated as not owning a subscription
                Single.just(false)
            } else {
                // any other error is passed on
                Single.error(error)
            }

        private fun logSubscriptionCheckError(error: Throwable) {
            Timber.e(error, "Fail to check if user owns IAP subscription")
        }

    }

}
