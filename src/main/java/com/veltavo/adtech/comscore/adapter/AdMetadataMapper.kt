/*
 * Converts the module's ad model into a Comscore AdvertisementMetadata by copying its fields into
 * the builder and translating its enums into the fixed integer codes the builder takes.
 */
package com.veltavo.adtech.comscore.adapter

import com.comscore.streaming.AdvertisementMetadata
import com.comscore.streaming.ContentMetadata
import com.veltavo.adtech.comscore.domain.models.ComscoreAdMetadata

/**
 * The builder defaults to a new instance. The content metadata may be null and is attached as the
 * related content.
 */
internal fun ComscoreAdMetadata.applyAdMetadata(
    adBuilder: AdvertisementMetadata.Builder = AdvertisementMetadata.Builder(),
    metadata: ContentMetadata?
): AdvertisementMetadata {
    adBuilder.uniqueId(creativeId)
    adBuilder.title(title)
    adBuilder.siteId(adId)
    adBuilder.server(adSystem)
    adBuilder.length(length)
    adBuilder.customLabels(customFields)
    // A null placement leaves the builder's media type unset.
    adPlacement?.let { adBuilder.mediaType(it.toAdPlacementCode()) }
    adBuilder.owner(adCount.toAdOwnerCountCode())
    adBuilder.deliveryType(adScope.toAdReachCode())
    adBuilder.relatedContentMetadata(metadata)
    return adBuilder.build()
}

/**
 * The when has a single branch and no else, so every scope yields 1101.
 */
private fun ComscoreAdMetadata.AdScope.toAdReachCode(): Int {
    return when (this) {
        ComscoreAdMetadata.AdScope.NATIONAL -> 1101
    }
}

private fun ComscoreAdMetadata.AdPlacement.toAdPlacementCode(): Int {
    return when (this) {
        ComscoreAdMetadata.AdPlacement.ON_DEMAND_MID_ROLL -> 212
        ComscoreAdMetadata.AdPlacement.ON_DEMAND_PRE_ROLL -> 211
        ComscoreAdMetadata.AdPlacement.ON_DEMAND_POST_ROLL -> 213
        ComscoreAdMetadata.AdPlacement.LIVE -> 221
        ComscoreAdMetadata.AdPlacement.OTHER -> 200
    }
}

private fun ComscoreAdMetadata.AdMultiplicity.toAdOwnerCountCode(): Int {
    return when (this) {
        ComscoreAdMetadata.AdMultiplicity.MULTIPLE -> 1203
    }
}
