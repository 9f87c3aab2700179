package com.veltavo.videoplayer.common.ads.event

/**
 * Describes ad playback and error events.
 */
sealed class AdEvent {

    /**
     * An ad has started playback.
     */
    object AdStarted : AdEvent()

    /**
     * An ad has completed playback
     */
    object AdEnded : AdEvent()

    /**
     * Ad playback has paused.
     */
    object AdPaused : AdEvent()

    /**
     * Ad playback has resumed when it has been paused.
     */
    object AdResumed : AdEvent()

    /**
     * Ad playback has been skipped.
     */
    object AdSkipped : AdEvent()

    /**
     * Carries a position in milliseconds or microseconds as set by the sender; only this event has
     * one.
     */
    data class AdSelectorCompleted(val position: Long) : AdEvent()

    /**
     * Ad load error.
     */
    data class AdLoadError(val exception: Exception) : AdEvent()

    /**
     * Ad playback error.
     */
    data class AdError(val exception: Exception) : AdEvent()

    /**
     * Raised on rotation during an ad; the flag tells whether a microsite is showing.
     */
    data class OnScreenRotation(val inMicrosite: Boolean) : AdEvent()
}
