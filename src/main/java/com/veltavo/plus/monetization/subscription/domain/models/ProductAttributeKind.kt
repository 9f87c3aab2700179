package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Whether a plan includes or excludes a product attribute, as the marketing route says.
 */
sealed class ProductAttributeKind {
    object Included : ProductAttributeKind()

    object Excluded : ProductAttributeKind()

    object Unknown : ProductAttributeKind()
}
