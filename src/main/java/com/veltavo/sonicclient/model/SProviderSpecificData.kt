package com.veltavo.sonicclient.model

/**
 * Store-specific part of an in-app purchase: for Amazon, the store's user id.
 */
data class SProviderSpecificData(val userId: String)
