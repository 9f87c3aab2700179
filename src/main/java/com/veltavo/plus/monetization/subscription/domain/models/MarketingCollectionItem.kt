package com.veltavo.plus.monetization.subscription.domain.models

/**
 * One entry of a marketing collection: the plan card it offers.
 */
data class MarketingCollectionItem(val planCard: PlanCard)
