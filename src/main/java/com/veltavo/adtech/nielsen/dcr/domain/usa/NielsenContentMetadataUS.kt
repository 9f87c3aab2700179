/*
 * Wraps the shared content metadata with US-only fields and exposes the shared properties through
 * interface delegation to commonMetadata.
 */
package com.veltavo.adtech.nielsen.dcr.domain.usa

import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage

data class NielsenContentMetadataUS(
    private val commonMetadata: NielsenContentMetadata,
    val appName: String,
    val contentOriginatorId: String,
    val genre: String,
    val programGenreAbbreviation: String,
    val adLoadType: NielsenDcrMessage.NielsenContentMetadata.DeliveryType
) : NielsenDcrMessage.NielsenContentMetadata by commonMetadata {

    /**
     * Declared in the body, so this always-true flag stays out of the data-class equals, hashCode
     * and copy.
     */
    val enabled = true
}
