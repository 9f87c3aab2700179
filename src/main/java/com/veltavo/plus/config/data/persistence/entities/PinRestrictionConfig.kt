package com.veltavo.plus.config.data.persistence.entities

/**
 * The profile PIN settings of the config row.
 */
data class PinRestrictionConfig(
    val enabled: Boolean?,
    val forgotPinUrlStatic: String?,
)
