/*
 * Bundles a product's id, alias, name, price plans and description with an order id, built from a
 * Product through the companion factories. The one-argument factory fills orderId with an empty
 * string, while the two-argument one passes the given orderId through, null included.
 */
package com.veltavo.luna.templateengine

import com.veltavo.luna.core.models.domain.PricePlan
import com.veltavo.luna.core.models.domain.Product

data class IAPItemContext(
    val id: String?,
    val alias: String?,
    val name: String?,
    val pricePlans: List<PricePlan>?,
    val description: String?,
    val orderId: String?
) {
    companion object {
        fun fromProduct(product: Product) =
            IAPItemContext(
                product.id,
                product.alias,
                product.name,
                product.pricePlans,
                product.description,
                ""
            )

        fun fromProduct(product: Product, orderId: String?) =
            IAPItemContext(
                product.id,
                product.alias,
                product.name,
                product.pricePlans,
                product.description,
                orderId
            )
    }
}
