package com.veltavo.plus.monetization.subscription.domain.models

import arrow.core.Option

// The cta argument is required but not kept.
class MarketingTextBlock(
    val text: Option<String>,
    val marketingCollectionGroup: Option<MarketingCollectionGroup>,
    cta: Option<MarketingCallToAction>
)
