package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.Option

/**
 * Marketing page section, with an [items] list of MarketingTextBlock.
 */
data class MarketingPageSection(
    val title: Option<String>,
    val subtitle: Option<String>,
    val footer: Option<String>,
    val items: List<MarketingTextBlock>,
)
