package com.veltavo.adtech.core.modules.events

/**
 * A timed event that also tells where playback was, in an ad, a chapter or neither.
 */
interface ModuleEvent : TimedEvent {
    val playbackState: PlaybackLocation

    /** The same place, under the name the measurement modules read it by. */
    val location: PlaybackLocation get() = playbackState
}
