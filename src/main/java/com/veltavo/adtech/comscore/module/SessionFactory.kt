/*
 * Chooses how session metadata is built from the configured brand. Brand.SE and Brand.IT each call
 * an imported createMetadataPair, and every other brand gets null, which ComscoreModule turns into
 * empty output.
 */
package com.veltavo.adtech.comscore.module

import com.veltavo.adtech.common.models.Brand
import com.veltavo.adtech.comscore.domain.auditel.createMetadataPair
import com.veltavo.adtech.comscore.domain.mms.createMetadataPair
import com.veltavo.adtech.comscore.domain.models.ComscoreAdAttributes
import com.veltavo.adtech.comscore.domain.models.ComscoreVideoMetadata
import com.veltavo.adtech.comscore.domain.services.ComscoreMetadataMapper
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.modules.events.LoadedMetadata

internal object SessionFactory {

    fun createSessionPair(
        siteId: Brand,
        comscoreMetadata: ComscoreAdAttributes,
        sessionMetadata: AdSession,
        loadedMetadata: LoadedMetadata
    ): Pair<ComscoreVideoMetadata, ComscoreMetadataMapper>? {
        // Both imported functions share one name, so the argument list picks the overload; only
        // the SE call passes sessionMetadata.
        return when (siteId) {
            Brand.SE ->
                createMetadataPair(
                    loadedMetadata,
                    loadedMetadata.videoMetadata,
                    sessionMetadata,
                    comscoreMetadata
                )
            Brand.IT ->
                createMetadataPair(
                    loadedMetadata,
                    loadedMetadata.videoMetadata,
                    comscoreMetadata
                )
            else -> null
        }
    }
}
