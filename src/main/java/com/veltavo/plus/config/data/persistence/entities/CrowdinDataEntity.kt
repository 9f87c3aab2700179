package com.veltavo.plus.config.data.persistence.entities

/**
 * Crowdin Data of the backend configuration
 */
data class CrowdinDataEntity(
    val distributionId: String?
)
