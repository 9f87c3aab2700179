/*
 * Immutable description of one plan offer, joining an AnalyticsData record, required and optional
 * Price values, display texts, badges and a call-to-action list.
 */
package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.Option

/**
 * Optional values use arrow Option instead of nullable types; provider and pricePlanId also appear
 * inside analyticsData, and nothing here keeps the two copies equal.
 */
data class PlanCard(
    val analyticsData: AnalyticsData,
    val inAppStoreId: String,
    val provider: String,
    val productName: String,
    val platformLocalizedPrice: Price,
    val price: Price,
    val originalPrice: Option<Price>,
    val promotionText: String,
    val freeTrialText: String,
    val legalText: String,
    val termSummaryText: String,
    val termStartText: String,
    val termEndText: String,
    val productAttributes: List<ProductAttributes>,
    val badge: Option<Badge>,
    val currentPlanBadge: Option<Badge>,
    val pricePlanId: String,
    val subscriptionId: Option<String>,
    val ctas: List<MarketingCallToAction>,
    val inAppStoreEligibleForDiscount: Boolean
)
