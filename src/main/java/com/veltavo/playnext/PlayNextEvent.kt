/*
 * Events published about a play-next view: it was shown, next was clicked with the current media
 * item, or it was dismissed for one of five reasons.
 */
package com.veltavo.playnext

import com.veltavo.videoplayer.common.contentmodel.MediaItem2

sealed class PlayNextEvent {

    data class ViewDismissed(val dismissType: DismissType) : PlayNextEvent()

    object Shown : PlayNextEvent()

    data class PlayNextClicked(val currentMediaItem: MediaItem2) : PlayNextEvent()

    enum class DismissType {
        PLAY_NEXT_CLICK,
        COUNTDOWN_END,
        CLOSE_CLICK,
        END_OF_PLAYLIST,
        OTHER
    }
}
