/*
 * Serializable settings; absent keys leave dcr null and each endpoint empty.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class Nielsen(
    val dcr: String? = null,
    val sandboxEndpoint: String = "",
    val productionEndpoint: String = "",
    val emmPingEndpoint: String = "",
)
