/*
 * Remembers whether a play-next action is pending for one media id; callers mark, check and clear
 * that flag, and clearIfItemChanged drops it once the playlist's current item has a different id.
 */
package com.veltavo.playnext

import com.veltavo.playlist.PlaylistManager
import com.veltavo.videoplayer.common.core.Playlist

class PlayNextTracker {

    private var lastPlayedState = Pair<String?, Boolean>(first = null, second = false)

    fun clearIfItemChanged(playlist: Playlist) {
        if (lastPlayedState.first != playlist.currentItem?.mediaId) {
            (playlist as PlaylistManager).setKeepPlayingEnabled(playlist.isEmpty)
            lastPlayedState = Pair(null, false)
        }
    }

    fun isPlayNextPending(playlist: Playlist) = lastPlayedState.first == playlist.currentItem?.mediaId && lastPlayedState.second

    fun markPending(playlist: Playlist) {
        lastPlayedState = Pair(playlist.currentItem?.mediaId, true)
    }

    fun clearPendingFlag(playlist: Playlist) {
        lastPlayedState = Pair(playlist.currentItem?.mediaId, false)
    }
}
