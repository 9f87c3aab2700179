/*
 * Pairs a product's price plans with an error; the Factory companion's create copies the plans
 * from a Product, so callers pass only the product and the error.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product

data class IAPPaymentItemContext(
    val pricePlans: List<PricePlan>,
    val error: Throwable,
) {
    companion object Factory {
        fun create(
            product: Product,
            error: Throwable,
        ) = IAPPaymentItemContext(
            pricePlans = product.pricePlans,
            error = error,
        )
    }
}
