/*
 * Serializable holder for four optional string identifiers and a gdpr flag; each field is null
 * when its key is absent from decoded input.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class Freewheel(
    val customerId: String? = null,
    val networkId: String? = null,
    val nielsenAppId: String? = null,
    val nielsenDarId: String? = null,
    val gdpr: Boolean? = null,
)
