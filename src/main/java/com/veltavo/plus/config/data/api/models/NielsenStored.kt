/*
 * Holds Nielsen settings, where only dcr may be null and all three endpoint strings are required.
 */
package com.veltavo.plus.config.data.api.models

data class NielsenStored(
    val dcr: String?,
    val sandboxEndpoint: String,
    val productionEndpoint: String,
    val emmPingEndpoint: String,
)
