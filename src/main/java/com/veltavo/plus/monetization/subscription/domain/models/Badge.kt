package com.veltavo.plus.monetization.subscription.domain.models

/**
 * A marketing badge on a plan or collection: its background colour (a colour string) and its text.
 */
data class Badge(val color: String, val text: String)
