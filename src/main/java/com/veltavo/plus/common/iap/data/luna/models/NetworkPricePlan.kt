package com.veltavo.plus.common.iap.data.luna.models

import com.veltavo.luna.core.models.domain.PricePlan

/**
 * A price plan of a Luna product together with the id of the product it belongs to.
 */
data class NetworkPricePlan(
    val pricePlan: PricePlan,
    val productId: String,
)
