/*
 * Holds function values that convert player data into cast models: ad breaks into time ranges, and
 * a media item plus a position into CastContentData for loading on a receiver.
 */
package com.veltavo.cast

import com.veltavo.player.cast.ads.AdBreak
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.videoplayer.IntegerResIds
import com.veltavo.videoplayer.common.ads.AdTimeRange
import com.veltavo.videoplayer.common.contentmodel.MediaItem2 as MediaItem

object CastMappers {

    val adMapper: (AdBreak) -> AdTimeRange =
        { adBreak -> AdTimeRange(adBreak.startMs(), adBreak.endMs()) }

    val mediaItemMapper: (MediaItem, Long) -> CastContentData =
        { playerMediaItem, contentPositionMs ->
            CastContentData(
                playerMediaItem.mediaId,
                playerMediaItem.contentUrl ?: "",
                when (playerMediaItem.metadata?.videoStreamType?.isTerminal()) {
                    // Only a stream type whose isTerminal() is true maps to VodStream. A false
                    // result or missing metadata maps to LiveStream.
                    true -> CastContentData.StreamType.VodStream
                    else -> CastContentData.StreamType.LiveStream
                },
                CastContentData.Metadata(
                    playerMediaItem.metadata?.title ?: "",
                    playerMediaItem.metadata?.subTitle ?: "",
                    CastContentData.Metadata.Image(
                        playerMediaItem.metadata?.thumbnailUrl ?: "",
                        IntegerResIds.ATVRES_FHD_WIDTH,
                        IntegerResIds.ATVRES_FHD_HEIGHT
                    ),
                    // Without a known playback position, fall back to the item's start position
                    if (contentPositionMs > 0L) {
                        contentPositionMs
                    } else {
                        // Negative positions also land here. For example, 0 falls back to the
                        // start position while 12000 is sent as is, and with no start position the
                        // result is 0.
                        playerMediaItem.metadata?.startPosition?.toMillis() ?: 0L
                    }
                ),
                collectionId = playerMediaItem.metadata?.getPlaylistCollectionId()
            )
        }
}
