/*
 * Pairs a consent category with its status, which may be null.
 */
package com.veltavo.plus.legacy.consent

data class CategoryConsentStatus(
    val category: ConsentCategory,
    val status: ConsentStatus?
)
