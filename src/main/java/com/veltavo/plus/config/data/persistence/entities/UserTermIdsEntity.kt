package com.veltavo.plus.config.data.persistence.entities

/**
 * User term ids of the backend configuration
 */
data class UserTermIdsEntity(
    val communicationSettingsTermId: String?
)
