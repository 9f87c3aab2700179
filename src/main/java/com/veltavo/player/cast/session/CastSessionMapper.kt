/*
 * Derives a CastPlaybackState from the session's current remote media item. Buffered streams
 * become VOD with the approximate stream position, and live streams become LiveState. Anything
 * else becomes IdleState: no client, no item, a null or empty content id, or any other stream
 * type.
 */
package com.veltavo.player.cast.session

import com.veltavo.player.cast.data.CastPlaybackState
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.framework.CastSession

/**
 * State mapper to extract [CastPlaybackState] from [CastSession]
 */
internal fun CastSession.toDataState(): CastPlaybackState {
    val item = remoteMediaClient?.currentItem

    // The let block runs only for a non-null content id; a null id falls through to the elvis
    // default.
    return item?.media?.contentId?.let {
        if (it.isNotEmpty()) {
            when (remoteMediaClient?.currentItem?.media?.streamType) {
                MediaInfo.STREAM_TYPE_BUFFERED -> {
                    CastPlaybackState.VOD(
                        lastCastPositionMs = remoteMediaClient!!.approximateStreamPosition
                    )
                }
                MediaInfo.STREAM_TYPE_LIVE -> {
                    CastPlaybackState.LiveState
                }
                MediaInfo.STREAM_TYPE_NONE -> {
                    CastPlaybackState.IdleState
                }
                else -> {
                    CastPlaybackState.IdleState
                }
            }
        } else {
            CastPlaybackState.IdleState
        }
    } ?: CastPlaybackState.IdleState
}
