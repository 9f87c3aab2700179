/*
 * Holds one optional identifier string for the UHD node.
 */
package com.veltavo.plus.config.data.api.models

data class QualityConfigStored(
    val uhdNodeIdentifier: String?
)
