/*
 * Builds the Denmark content metadata for one Nielsen DCR message from the shared content metadata
 * plus values derived from the loaded stream. The stream type drives three separate choices:
 * whether the station is flagged live and gets a playback start offset, which delivery type is
 * reported, and whether program and title are replaced by the channel name.
 */
package com.veltavo.adtech.nielsen.dcr.module.denmark

import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata as CommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenDcrMessage.NielsenContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkContentMetadata
import com.veltavo.adtech.nielsen.dcr.domain.denmark.DenmarkChannelMapping
import com.veltavo.adtech.nielsen.dcr.domain.toYnFlag
import com.veltavo.adtech.nielsen.dcr.domain.toSeconds

internal object DenmarkContentMetadataFactory {
    fun createContentMetadata(
        loadedMetadata: LoadedMetadata,
        commonMetadata: CommonMetadata,
        timestamp: Long
    ): DenmarkContentMetadata {
        // Subbrand and station id come from two lookups keyed on the same channel alternate id.
        val subbrand = DenmarkChannelMapping.getChannelCode(loadedMetadata.videoMetadata.channelAlternateId)
        val stationId = DenmarkChannelMapping.getNielsenId(loadedMetadata.videoMetadata.channelAlternateId)
        val streamType = loadedMetadata.streamType
        // Any stream type other than VOD counts as linear. This one flag feeds both the
        // live-station Y/N flag and the start offset, which is 0 for VOD.
        val isLinear = streamType != StreamType.VOD
        val offset = if (isLinear) {
            toSeconds(timestamp)
        } else {
            0L
        }
        // Only a VOD stream whose video is not of type LIVE is reported as dynamic ad insertion. A
        // VOD stream carrying a LIVE video, and every non-VOD stream, is reported as linear.
        val deliveryType = when {
            loadedMetadata.streamType == StreamType.VOD && loadedMetadata.videoMetadata.videoType != VideoMetadata.VideoType.LIVE -> {
                NielsenContentMetadata.DeliveryType.DYNAMIC_AD_INSERTION
            }
            else -> {
                NielsenContentMetadata.DeliveryType.LINEAR
            }
        }
        val (program, title) = when {
            // Rewindable streams send the channel name as both program and title, or empty strings
            // if there is no channel name. Other streams keep the shared program and title.
            loadedMetadata.streamType.isRewindable -> {
                // For rewindable content, program and title are the same as channel name
                val channelTitle = loadedMetadata.videoMetadata.channelName ?: ""
                channelTitle to channelTitle
            }
            else -> {
                commonMetadata.program to commonMetadata.title
            }
        }

        return DenmarkContentMetadata(
            commonMetadata = commonMetadata,
            program = program,
            title = title,
            stationId = stationId,
            isLiveStn = isLinear.toYnFlag(),
            pbStartTime = offset,
            subbrand = subbrand,
            adLoadType = deliveryType
        )
    }
}
