/*
 * Pairs a SKU with its regular price and, when there is one, its introductory offer.
 */
package com.veltavo.luna.billing.models

import arrow.core.Option

data class PricePlan(
    val sku: String,
    val price: Price,
    val introOffer: Option<Offer>
)
