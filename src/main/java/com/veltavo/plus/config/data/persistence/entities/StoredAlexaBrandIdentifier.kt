package com.veltavo.plus.config.data.persistence.entities

/**
 * The Alexa brand identifier of the config row.
 */
data class StoredAlexaBrandIdentifier(
    val brandIdentifier: String?,
)
