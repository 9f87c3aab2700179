/*
 * Serializable wrapper for one optional string, jipChannelIdentifier, which stays null when it is
 * missing from decoded input.
 */
package com.veltavo.plus.config.domain.models

import kotlinx.serialization.Serializable

@Serializable
data class TaxonomyIdentifiers(
    val jipChannelIdentifier: String? = null
)
