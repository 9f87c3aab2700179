package com.veltavo.adtech.nielsen.dcr.module

import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.core.models.StreamType2 as StreamType
import com.veltavo.adtech.core.modules.events.LoadedMetadata
import com.veltavo.adtech.nielsen.dcr.domain.NielsenCommonMetadata
import com.veltavo.adtech.nielsen.dcr.domain.toNielsenDateString
import com.veltavo.adtech.nielsen.dcr.domain.toYnFlag
import java.util.concurrent.TimeUnit

internal fun toVideoMetadata(loadedMetadata: LoadedMetadata, maxLength: Int): NielsenCommonMetadata {
    val video = loadedMetadata.videoMetadata

    val title = video.title ?: ""
    val seriesName = video.seriesName ?: ""
    // Rewindable streams report a fixed 24-hour window instead of the asset duration.
    val programLength = if (loadedMetadata.streamType.isRewindable) {
        Duration(24, TimeUnit.HOURS)
    } else {
        video.duration
    }

    return NielsenCommonMetadata(
        videoId = loadedMetadata.videoId,
        title = title.take(maxLength),
        seriesName = seriesName.take(maxLength),
        timeWindow = programLength,
        airDate = video.airDate?.toNielsenDateString() ?: "19700101 00:00:00",
        streamType = (loadedMetadata.streamType != StreamType.SIMULCAST).toYnFlag()
    )
}
