/*
 * Builds the US content metadata for a loaded stream by adding fields from the loaded video
 * metadata and the module config to the shared metadata. Genres become one joined string, the
 * stream type picks the ad delivery kind, and a missing channel name becomes an empty originator
 * id.
 */
package com.veltavo.adtech.nielsen.dcr.module.usa

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata as NielsenCommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.NielsenContentMetadata as ContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.usa.NielsenContentMetadataUS
import com.veltavo.adtech.nielsen.dcr.module.NielsenConfig

fun createContentMetadata(
    loadedMetadata: LoadedMetadata,
    nielsenConfig: NielsenConfig,
    commonMetadata: NielsenCommonMetadata,
): NielsenContentMetadataUS {
    // joinToString uses ", " as its separator, so the genres ["Drama", "Comedy"] become "Drama,
    // Comedy", and an empty list gives "".
    val genre =
        loadedMetadata.videoMetadata.genres.joinToString()
    // Only VOD maps to dynamic ad insertion, and every other stream type is reported as linear.
    val adLoadType: ContentMetadata.DeliveryType = when (loadedMetadata.streamType) {
        StreamType.VOD -> ContentMetadata.DeliveryType.DYNAMIC_AD_INSERTION
        else -> ContentMetadata.DeliveryType.LINEAR
    }

    val applicationName = nielsenConfig.applicationName
    val contentOriginatorId = loadedMetadata.videoMetadata.channelName ?: ""

    return NielsenContentMetadataUS(
        commonMetadata = commonMetadata,
        appName = applicationName,
        contentOriginatorId = contentOriginatorId,
        genre = genre,
        programGenreAbbreviation = "",
        adLoadType = adLoadType,
    )
}
