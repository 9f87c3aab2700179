/*
 * Adapts a LinearAd and its AdBreak to ComscoreAdMetadata, copying every field once at
 * construction.
 */
package com.veltavo.adtech.comscore.domain.services

import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.ads.AdBreak
import com.veltavo.adtech.core.models.ads.LinearAd

internal class AdMetadata(
    ad: LinearAd,
    adBreak: AdBreak,
    streamType: StreamType2,
    override val adId: String?,
    customLabels: Map<String, String> = emptyMap(),
    override val creativeId: String? = ad.metadata?.copyCode,
) : ComscoreAdMetadata {
    override val customFields: Map<String, String> = customLabels
    override val length = ad.duration.milliseconds
    override val title = ad.title
    override val adSystem: String? = ad.metadata?.adSystem
    /**
     * Placement depends jointly on stream type, break type and ad type.
     */
    override val adPlacement: ComscoreAdMetadata.AdPlacement =
        ComscoreMappingKt.mapBreakType(streamType, adBreak.type, ad.type)
    /**
     * Count and scope are constants, never read from the ad or break.
     */
    override val adCount = ComscoreAdMetadata.AdMultiplicity.MULTIPLE
    override val adScope = ComscoreAdMetadata.AdScope.NATIONAL
}
