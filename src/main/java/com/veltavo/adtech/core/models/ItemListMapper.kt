package com.veltavo.adtech.core.models

/**
 * Output order matches the input list; names may be null.
 */
internal fun List<AdVendor>.toNames(): List<String?> =
    map { it.value }
