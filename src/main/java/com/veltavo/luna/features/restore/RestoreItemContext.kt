/*
 * Pairs a product's price plans with an optional error; create accepts a null product and then
 * leaves pricePlans null.
 */
package com.veltavo.luna.features.restore

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product

internal data class RestoreItemContext(
    val pricePlans: List<PricePlan>?,
    val error: Throwable?
) {
    companion object {
        fun create(product: Product?, error: Throwable? = null) =
            RestoreItemContext(pricePlans = product?.pricePlans, error = error)
    }
}
