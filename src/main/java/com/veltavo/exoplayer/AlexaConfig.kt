package com.veltavo.exoplayer

import com.veltavo.playerview.PlayerViewAttributes

/**
 * Switches the player controller reads: the view's attributes (seek step), whether to mute while
 * the host is paused (another playback may run meanwhile) and whether live playback takes audio
 * focus itself rather than through ExoPlayer.
 */
class AlexaConfig(
    val playerViewAttributes: PlayerViewAttributes? = null,
    val shouldMuteOnSimultaneousPlaybackOnResume: Boolean = false,
    val shouldHandleCastOffIssue: Boolean = false
)
