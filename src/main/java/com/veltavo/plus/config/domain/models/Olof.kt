/*
 * Serializable endpoint plus username and password, each empty when absent from input.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Olof(
    val endpoint: String = "",
    val username: String = "",
    val password: String = ""
)
