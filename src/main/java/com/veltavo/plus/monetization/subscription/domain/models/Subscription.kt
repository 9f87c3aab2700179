package com.veltavo.plus.monetization.subscription.domain.models

/**
 * A subscription journey's marketing route: the page its sections, texts and plan cards come from.
 */
data class Subscription(val page: MarketingPage)
