/*
 * Immutable ad metadata that pairs an asset id with its ad break type; toString prints a fixed
 * label rather than the class name.
 */
package com.veltavo.adtech.nielsen.dcr.domain

import com.veltavo.adtech.core.models.ads.AdBreak

data class AdMetadata(
    override val assetId: String,
    override val adType: AdBreak.AdBreakType,
) : NielsenDcrMessage.NielsenAdMetadata {
    override fun toString(): String = "NielsenAdMetadataDefaultImpl(assetId=$assetId, adType=$adType)"
}
