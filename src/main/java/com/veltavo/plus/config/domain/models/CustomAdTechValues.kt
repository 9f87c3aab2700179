package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The ad-tech values set for this platform: whether the TV variant of ad tracking is used.
 */
@Serializable
data class CustomAdTechValues(
    val adTechTvVariantTracking: Boolean? = null,
)
