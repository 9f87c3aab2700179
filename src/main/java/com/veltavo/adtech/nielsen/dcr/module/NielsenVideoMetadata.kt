/*
 * Converts loaded playback metadata into common Nielsen content metadata, truncating titles,
 * fixing the length of rewindable streams and filling missing values with defaults.
 */
package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenContentMetadata as NielsenCommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.toNielsenDateString
import com.veltavo.adtech.nielsen.dcr.domain.toYnFlag
import java.util.concurrent.TimeUnit

internal fun LoadedMetadata.toVideoMetadata(maxLength: Int): NielsenCommonMetadata {
    val loadedMetadata = this
    val video = loadedMetadata.videoMetadata

    val title = video.episodeTitle ?: ""
    val seriesName = video.showTitle ?: ""
    // Rewindable streams report a fixed 24-hour length instead of the video's own duration.
    val programLength = if (loadedMetadata.streamType.isRewindable) {
        Duration(24, TimeUnit.HOURS)
    } else {
        video.duration
    }

    // take keeps at most maxLength characters, so with maxLength 3 "Pilot" becomes "Pil". A
    // missing air date falls back to the epoch string, and only non-simulcast streams count as
    // full episodes.
    return NielsenCommonMetadata(
        assetId = loadedMetadata.videoId,
        title = title.take(maxLength),
        program = seriesName.take(maxLength),
        length = programLength,
        airDate = video.airDate?.toNielsenDateString() ?: "19700101 00:00:00",
        isFullEpisode = (loadedMetadata.streamType != StreamType.SIMULCAST).toYnFlag()
    )
}
