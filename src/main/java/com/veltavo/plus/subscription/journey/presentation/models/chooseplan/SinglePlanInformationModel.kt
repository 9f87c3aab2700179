package com.veltavo.plus.subscription.journey.presentation.models.chooseplan

import arrow.core.Option
import com.veltavo.plus.monetization.subscription.domain.models.Badge
import com.veltavo.plus.monetization.subscription.domain.models.MarketingCallToAction
import com.veltavo.plus.monetization.subscription.domain.models.Price
import com.veltavo.plus.monetization.subscription.domain.models.ProductAttributes

/**
 * The model holds platformLocalizedPrice and price as separate values and never derives one from
 * the other. originalPrice and both badges are wrapped in Option, while the text fields are plain
 * Strings. ctas may be empty.
 */
data class SinglePlanInformationModel(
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
    val ctas: List<MarketingCallToAction>
)
