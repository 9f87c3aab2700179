package com.veltavo.plus.config.data.persistence.entities

/**
 * Quality config of the backend configuration
 */
data class QualityConfigEntity(
    val uhdNodeIdentifier: String?
)
