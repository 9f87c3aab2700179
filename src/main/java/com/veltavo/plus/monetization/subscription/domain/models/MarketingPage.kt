package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.Option

/**
 * Marketing page entity. Contains a list of MarketingPageSection entities.
 */
data class MarketingPage(
    val title: Option<String>,
    val subtitle: Option<String>,
    val footer: Option<String>,
    val sections: List<MarketingPageSection>,
    val cta: Option< List<MarketingTextBlock> >,
)
