/*
 * Stand-in for the IAB Open Measurement SDK media-event classes (com.iab.omid.library, not served).
 * A measurement SDK is not rebuilt: the media events take their calls and send nothing.
 */
package com.iab.omid.library.discovery2.adsession.media

import com.iab.omid.library.discovery2.adsession.AdSession

enum class InteractionType { CLICK }

enum class PlayerState { NORMAL, FULLSCREEN }

enum class Position { PREROLL, MIDROLL, POSTROLL, STANDALONE }

class VastProperties private constructor(val isAutoPlay: Boolean, val position: Position) {
    companion object {
        @JvmStatic
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position) = VastProperties(isAutoPlay, position)
    }
}

class MediaEvents private constructor(val adSession: AdSession) {
    fun start(duration: Float, mediaPlayerVolume: Float) {}
    fun firstQuartile() {}
    fun midpoint() {}
    fun thirdQuartile() {}
    fun complete() {}
    fun pause() {}
    fun resume() {}
    fun bufferStart() {}
    fun bufferFinish() {}
    fun skipped() {}
    fun volumeChange(mediaPlayerVolume: Float) {}
    fun playerStateChange(playerState: PlayerState) {}
    fun adUserInteraction(interactionType: InteractionType) {}

    companion object {
        @JvmStatic
        fun createMediaEvents(adSession: AdSession) = MediaEvents(adSession)
    }
}
