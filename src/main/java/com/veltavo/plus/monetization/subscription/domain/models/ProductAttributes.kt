package com.veltavo.plus.monetization.subscription.domain.models

/**
 * Pairs a LoadState with a text value; both fields are required and non-null.
 */
data class ProductAttributes(val kind: LoadState, val text: String)
