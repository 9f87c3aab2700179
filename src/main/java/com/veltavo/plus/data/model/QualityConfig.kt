/*
 * Serializable holder for one optional uhdNodeIdentifier string; a missing key decodes as null.
 */
package com.veltavo.plus.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QualityConfig(
    val uhdNodeIdentifier: String? = null
)
