package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.Option

/**
 * Represents a marketing collection.
 */
data class MarketingCollection(
    val title: String,
    val alias: String,
    val badge: Option< Badge >,
    val items: List<MarketingCollectionItem>,
    val initiallySelectedCollectionItem: Option<MarketingCollectionItem>,
)
