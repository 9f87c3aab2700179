package com.veltavo.plus.common.config.data.model

import kotlinx.serialization.Serializable

/**
 * Data class present for read from config
 */
@Serializable
data class AuthConfig(
    val passwordRegexAndroid: String = "",
    val passwordRegexFireTV: String = ""
)
