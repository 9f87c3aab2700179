package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Marketing collection group is used to indicate whether MarketingCollection entities are grouped.
 * In case it is grouped we have a list of MarketingCollection entities.
 */
data class MarketingCollectionGroup(
    val grouped: Boolean,
    val collections: List<MarketingCollection>,
    val initiallySelectedCollection: MarketingCollection,
)
