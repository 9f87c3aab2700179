package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

/**
 * The Blueshift key.
 */
@Serializable
data class BlueShiftData(
    val key: String? = null,
)
