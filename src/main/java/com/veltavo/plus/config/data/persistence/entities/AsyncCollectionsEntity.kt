package com.veltavo.plus.config.data.persistence.entities

/**
 * Async collection section of the backend configuration
 */
data class AsyncCollectionsEntity(
    val enabled: Boolean?
)
