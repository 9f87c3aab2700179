package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Crowdin distribution the app's texts come from.
 */
@Serializable
data class CrowdinData(
    val distributionId: String? = null,
)
