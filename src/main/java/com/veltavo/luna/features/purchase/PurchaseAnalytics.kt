/*
 * Turns purchase-flow steps into analytics events sent through the injected AnalyticsFeature. Each
 * method takes its event from EventFactory, and the payment steps also attach a page-load request
 * whose PaymentPageState carries an item context built from the product. That context also holds
 * the thrown error on failure and the store receipt id on success. Registration and product view
 * send the bare event with a fixed tag.
 */
package com.veltavo.luna.features.purchase

import com.veltavo.luna.analytics.EventFactory
import com.veltavo.luna.billing.models.PurchaseDetails
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.features.analytics.AnalyticsFeature
import com.veltavo.luna.templateengine.IAPItemContext
import com.veltavo.luna.templateengine.IAPPageLoadRequest as PageLoadRequest
import com.veltavo.luna.templateengine.IAPPaymentItemContext as PaymentItemContext
import com.veltavo.luna.templateengine.PaymentPageState

internal class PurchaseAnalytics(
    private val userAnalyticsFeature: AnalyticsFeature
) {

    fun trackRegistration() = userAnalyticsFeature.trackEvent(EventFactory.accountCreated("@registration"))

    fun trackPurchaseError(product: Product, error: Throwable) {
        userAnalyticsFeature.trackEvent(
            EventFactory.iapPaymentFailure(),
            PageLoadRequest(PaymentPageState.PaymentFailure(PaymentItemContext.create(product, error)))
        )
    }

    fun trackSubscription(product: Product, subscriptionInfo: PurchaseDetails) {
        // Both store variants are reduced to one id for the success page, Amazon's receiptId or
        // Google's orderId; the when is used as an expression, so it must stay exhaustive and a
        // new PurchaseDetails subtype needs a branch here.
        val receiptId = when (subscriptionInfo) {
            is PurchaseDetails.Amazon -> subscriptionInfo.receiptId
            is PurchaseDetails.Google -> subscriptionInfo.orderId
        }
        userAnalyticsFeature.trackEvent(
            EventFactory.iapPaymentSuccess(),
            PageLoadRequest(PaymentPageState.PaymentSuccessPage(IAPItemContext.fromProduct(product, receiptId)))
        )
    }

    fun trackProductView() = userAnalyticsFeature.trackEvent(EventFactory.iapPageLoad("@product"))

    fun trackProductSelected(product: Product) {
        userAnalyticsFeature.trackEvent(
            EventFactory.iapMakePayment(),
            PageLoadRequest(PaymentPageState.MakePaymentPage(IAPItemContext.fromProduct(product)))
        )
    }
}
