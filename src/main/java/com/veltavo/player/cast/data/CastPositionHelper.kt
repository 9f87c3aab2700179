package com.veltavo.player.cast.data

import com.veltavo.videoplayer.VideoPlayerController

/**
 * The playback position that skip sections are compared with: content time, ads left out.
 */
object CastPositionHelper {
    fun playerPosition(player: VideoPlayerController): Long = player.getCurrentPosition(false)
}
