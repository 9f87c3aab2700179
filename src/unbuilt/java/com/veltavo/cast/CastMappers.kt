package com.veltavo.cast

import com.veltavo.player.cast.ads.AdBreak
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.videoplayer.IntegerResIds
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.contentmodel.MediaItem

/**
 * Mappers from player and ad models to cast data.
 */
object CastMappers {

    val adMapper: (AdBreak) -> AdTimeRange =
        { adBreak -> AdTimeRange(adBreak.startMs(), adBreak.endMs()) }

    /**
     * Terminal stream types map to VOD and every other or missing type to live; missing text and
     * URLs become empty strings.
     */
    val mediaItemMapper: (MediaItem, Long) -> CastContentData =
        { playerMediaItem, contentPositionMs ->
            CastContentData(
                playerMediaItem.mediaId,
                playerMediaItem.contentUrl ?: "",
                when (playerMediaItem.metadata?.videoStreamType?.isTerminal()) {
                    true -> CastContentData.StreamType2.VodStream
                    else -> CastContentData.StreamType2.LiveStream
                },
                CastContentData.ContentMetadata2(
                    playerMediaItem.metadata?.title ?: "",
                    playerMediaItem.metadata?.subTitle ?: "",
                    CastContentData.ContentMetadata2.ContentImage(
                        playerMediaItem.metadata?.thumbnailUrl ?: "",
                        IntegerResIds.ATVRES_FHD_WIDTH,
                        IntegerResIds.ATVRES_FHD_HEIGHT
                    ),
                    // Without a known playback position, fall back to the item's start position
                    if (contentPositionMs > 0L) {
                        // A position above 0 wins; for example 0 with a start position of 30000
                        // sends 30000, and with none sends 0.
                        contentPositionMs
                    } else {
                        playerMediaItem.metadata?.startPosition?.positionMs ?: 0L
                    }
                ),
                additionalInfo = playerMediaItem.metadata?.additionalInfo
            )
        }
}
