package com.veltavo.plus.config.data.persistence.entities

/**
 * Search-Section of the backend configuration
 */
data class SearchEntity(
    val landing: String?,
    val results: String?
)
