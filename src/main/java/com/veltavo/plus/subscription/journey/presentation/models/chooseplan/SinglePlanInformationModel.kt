package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option as e
import com.veltavo.plus.monetization.subscription.domain.models.Badge
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCallToAction
import com.veltavo.plus.monetization.subscription.domain.models.Price
import com.veltavo.plus.monetization.subscription.domain.models.ProductAttributes

/**
 * The model holds platformLocalizedPrice and price as separate values and never derives one from
 * the other. originalPrice and both badges are wrapped in e, while the text fields are plain
 * Strings. ctas may be empty.
 */
data class SinglePlanInformationModel(
    val productName: String,
    val platformLocalizedPrice: Price,
    val price: Price,
    val originalPrice: e<Price>,
    val promotionText: String,
    val freeTrialText: String,
    val legalText: String,
    val termSummaryText: String,
    val termStartText: String,
    val termEndText: String,
    val productAttributes: List<ProductAttributes>,
    val badge: e<Badge>,
    val currentPlanBadge: e<Badge>,
    val ctas: List<MarketingCallToAction>
)
