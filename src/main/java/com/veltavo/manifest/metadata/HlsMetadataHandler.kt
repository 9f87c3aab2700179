/*
 * Picks the Sparx date-range tags out of HLS playlist tags, extracts each tag's Sparx info, and
 * publishes all of them as one timed-metadata batch.
 */
package com.veltavo.manifest.metadata

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.videoplayer.common.metadata.MetadataEntry

class HlsMetadataHandler(adTechDelegate: AdTechPlugin) : MetadataHandler(adTechDelegate) {
    override fun handleEvent(metadataResult: ExoManifestWrapper.MetadataResult) {
        val timedMetadataItems = mutableListOf<MetadataEntry>()

        if (metadataResult is ExoManifestWrapper.MetadataResult.HlsMetadataResult) {
            // Tags whose extraction gives null are dropped; for any result type but
            // HlsMetadataResult nothing happens.
            metadataResult.tags
                .filter { SparxTagParser.isSparxDateRangeTag(it) }
                .mapNotNull { SparxTagParser.extractSparxInfo(it) }
                .forEach { sparxEventData ->
                    timedMetadataItems.add(
                        MetadataEntry(SPARX_IDENTIFIER, sparxEventData),
                    )
                }

            if (timedMetadataItems.isNotEmpty()) {
                publishTimedMetadata(timedMetadataItems)
            }
        }
    }
}
