package com.veltavo.plus.config.data.api.models

/**
 * The stored Olof logging endpoint and its credentials.
 */
data class OlofModel(
    val endpoint: String?,
    val username: String?,
    val password: String?,
)
