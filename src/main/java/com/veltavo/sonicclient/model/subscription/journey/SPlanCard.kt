package com.veltavo.sonicclient.model.subscription.journey

import com.veltavo.sonicclient.model.SBaseObject
import com.veltavo.sonicclient.model.SBodyRichText
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SSubscription
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.github.jasminb.jsonapi.annotations.Relationship
import com.github.jasminb.jsonapi.annotations.Type

/**
 * Represents a Plan Card json.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@Type("planCard")
data class SPlanCard(
    val analyticsData: SAnalyticsData? = null,
    val inAppStoreId: String? = null,
    val provider: String? = null,
    @Relationship("productName") val productName: SBodyRichText? = null,
    @Relationship("price") val price: SPrice? = null,
    @Relationship("originalPrice") val originalPrice: SPrice? = null,
    @Relationship("promotionText") val promotionText: SBodyRichText? = null,
    @Relationship("freeTrialText") val freeTrialText: SBodyRichText? = null,
    @Relationship("legalText") val legalText: SBodyRichText? = null,
    @Relationship("termSummaryText") val termSummaryText: SBodyRichText? = null,
    @Relationship("termStartText") val termStartText: SBodyRichText? = null,
    @Relationship("termEndText") val termEndText: SBodyRichText? = null,
    @Relationship("productAttributes") val productAttributes: List<SProductAttributes>? = null,
    @Relationship("badge") val badge: SMarketingBadge? = null,
    @Relationship("currentPlanBadge") val currentPlanBadge: SMarketingBadge? = null,
    @Relationship("pricePlan") val pricePlan: SPricePlan? = null,
    @Relationship("subscription") val subscription: SSubscription? = null,
    @Relationship("ctas") val ctas: List<SMarketingCallToAction>? = null,
    val inAppStoreEligibleForDiscount: Boolean? = null
) : SBaseObject()
