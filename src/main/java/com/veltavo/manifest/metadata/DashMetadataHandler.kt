/*
 * Turns DASH event streams into one timed-metadata batch: each event's message data is
 * base64-decoded and wrapped as an entry under SPARX_IDENTIFIER, then the batch is published once.
 */
package com.veltavo.manifest.metadata

import com.veltavo.ads.ssai.AdTechPlugin
import com.veltavo.utils.Base64Decoder
import com.veltavo.videoplayer.common.metadata.MetadataEntry

class DashMetadataHandler(adTechDelegate: AdTechPlugin) : MetadataHandler(adTechDelegate) {
    override fun handleEvent(metadataResult: ExoManifestWrapper.MetadataResult) {
        val timedMetadataItems = mutableListOf<MetadataEntry>()

        // Other result types publish nothing.
        if (metadataResult is ExoManifestWrapper.MetadataResult.DashMetadataResult) {
            metadataResult.eventStreams.forEach { eventStream ->
                eventStream.events.forEach { event ->
                    Base64Decoder.decodeBase64Bytes(event.messageData)?.let { sparxEventDataBytes ->
                        timedMetadataItems.add(MetadataEntry(SPARX_IDENTIFIER, sparxEventDataBytes))
                    }
                }
            }

            // Events whose decode yields null are dropped, and a batch in which all were dropped
            // is not published.
            if (timedMetadataItems.isNotEmpty()) {
                publishTimedMetadata(timedMetadataItems)
            }
        }
    }
}
