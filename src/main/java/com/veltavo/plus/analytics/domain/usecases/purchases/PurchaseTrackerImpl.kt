/*
 * Builds purchase analytics payloads from price plans or plan cards and sends one event per
 * product. Every path ends in triggerPurchaseEvent. It takes a fresh payload from payloadProvider
 * and sets the action, product and purchase method. It then lets the screen listener fill the
 * screen fields and hands the payload to the analytics tracker. Price-plan products get their
 * provider from the billing client and have their period and price reformatted here. Plan-card
 * products copy the card's prepared analytics data as is.
 */
package com.veltavo.plus.analytics.domain.usecases.purchases

import com.veltavo.android.events.payloads.PurchasePayload
import com.veltavo.luna.features.purchase.PurchaseBillingClient
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity
import com.veltavo.plus.common.iap.domain.models.PricePlanEntity.SubscriptionPeriod
import com.veltavo.plus.monetization.subscription.domain.models.PlanCard
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * The default payloadProvider runs on each call, so every event gets a new payload whose screen
 * fields reflect the screen tracker at that moment. Its empty product is replaced by setProduct.
 */
class PurchaseTrackerImpl(
    private val screenInfoRepository: ScreenTracker,
    private val analyticsRepository: AnalyticsTracker,
    private val screenTrackingPayloadProvider: PurchaseEventListener,
    private val iapBillingClientProvider: PurchaseBillingClient,
    private val payloadProvider: () -> PurchasePayload = {
        PurchasePayload(
            action = PurchasePayload.ActionType.PRODUCT_IMPRESSION,
            product = PurchasePayload.Product(
                provider = "",
                plan = "",
                period = "",
                price = "",
                currency = "",
            ),
            screenName = screenInfoRepository.screenEvent.screenPath,
            screenURI = screenInfoRepository.screenEvent.screenTrail,
        )
    },
) : PurchaseAnalyticsTracker {

    // Fires one event per plan, in list order, so an empty list sends nothing. A missing currency
    // is reported as an empty string, and the purchase method is always "IAP".
    override fun trackProductsEvent(pricePlans: List<PricePlanEntity>, actionType: PurchasePayload.ActionType) {
        pricePlans
            .map {
                PurchasePayload.Product(
                    provider = iapBillingClientProvider.iapBillingClient.observePurchases().name,
                    plan = it.name,
                    period = getPeriodName(it.period),
                    price = it.priceAmount.formatPrice(),
                    currency = it.currency.orNull()?.currencyCode ?: "",
                )
                    .setProductId(it.storeId)
            }.forEach { triggerPurchaseEvent(actionType = actionType, product = it, purchaseMethod = "IAP") }
    }

    // OneTimePeriod is reported as "monthly" and RecurringPeriod as "yearly".
    fun getPeriodName(period: SubscriptionPeriod) =
        when (period) {
            is SubscriptionPeriod.OneTimePeriod -> "monthly"
            is SubscriptionPeriod.RecurringPeriod -> "yearly"
        }

    // The pattern keeps at most two decimals and drops trailing zeros. With FLOOR, 9.999 becomes
    // "9.99" and 5.0 becomes "5". The decimal separator follows the default locale.
    fun Double.formatPrice(): String = with(DecimalFormat("#.##")) {
        // Inside with, this is the DecimalFormat, while this@formatPrice below is the Double being
        // formatted.
        this.roundingMode = RoundingMode.FLOOR
        format(this@formatPrice)
    }

    // Single-plan version of trackProductsEvent, building the product the same way.
    override fun trackProductEvent(
        selectedPricePlan: PricePlanEntity,
        actionType: PurchasePayload.ActionType,
    ) {
        triggerPurchaseEvent(
            actionType = actionType,
            product = PurchasePayload.Product(
                provider = iapBillingClientProvider.iapBillingClient.observePurchases().name,
                plan = selectedPricePlan.name,
                period = getPeriodName(selectedPricePlan.period),
                price = selectedPricePlan.priceAmount.formatPrice(),
                currency = selectedPricePlan.currency.orNull()?.currencyCode ?: "",
            )
                .setProductId(selectedPricePlan.storeId),
            purchaseMethod = "IAP",

        )
    }

    // Plan cards already hold analytics-ready strings, so no formatting or billing-client lookup
    // happens here; one event is sent per card.
    override fun trackSubscriptionPlansEvent(planCards: List<PlanCard>, actionType: PurchasePayload.ActionType) {
        planCards.map {
            PurchasePayload.Product(
                provider = it.analyticsData.provider,
                plan = it.analyticsData.plan,
                period = it.analyticsData.period,
                price = it.analyticsData.price,
                currency = it.analyticsData.currency,
            )
                .setProductId(it.analyticsData.productId)
        }
            .forEach { triggerPurchaseEvent(actionType = actionType, product = it, purchaseMethod = "IAP") }
    }

    override fun trackSubscriptionEvent(planCard: PlanCard, actionType: PurchasePayload.ActionType) {
        triggerPurchaseEvent(
            actionType = actionType,
            product = PurchasePayload.Product(
                provider = planCard.analyticsData.provider,
                plan = planCard.analyticsData.plan,
                period = planCard.analyticsData.period,
                price = planCard.analyticsData.price,
                currency = planCard.analyticsData.currency,
            )
                .setProductId(planCard.analyticsData.productId),
            purchaseMethod = "IAP",
        )
    }

    override fun triggerPurchaseEvent(
        actionType: PurchasePayload.ActionType,
        product: PurchasePayload.Product,
        purchaseMethod: String,
    ) {
        // A new payload per event keeps fields from one event from leaking into the next.
        val payload: PurchasePayload = payloadProvider()
        payload.setAction(actionType).setProduct(product).setPurchaseMethod(purchaseMethod)

        // Runs after setAction because the listener picks the screen from actionType. It
        // overwrites the screen fields that payloadProvider set.
        screenTrackingPayloadProvider.onPurchaseEvent(actionType, payload)

        // The payload is sent only after all fields, including the screen fields, are set.
        analyticsRepository.trackEvent(payload)
    }
}
