package com.veltavo.plus.config.data.persistence.entities

/**
 * The Olof logging endpoint of the config row.
 */
data class OlofConfig(
    val endpoint: String?,
    val username: String?,
    val password: String?,
)
