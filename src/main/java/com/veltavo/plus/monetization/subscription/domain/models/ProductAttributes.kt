package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Pairs an attribute kind with a text value; both fields are required and non-null.
 */
data class ProductAttributes(val kind: ProductAttributeKind, val text: String)
