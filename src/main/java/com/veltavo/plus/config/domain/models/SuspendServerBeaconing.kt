/*
 * Serializable holder of two optional flags, live and vod, each null when absent from decoded
 * input.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class SuspendServerBeaconing(
    val live: Boolean? = null,
    val vod: Boolean? = null
)
