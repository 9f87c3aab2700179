package com.veltavo.plus.config.data.persistence.entities

/**
 * BlueShift Config section of the backend configuration
 */
data class BlueShiftDataEntity(
    val key: String?
)
