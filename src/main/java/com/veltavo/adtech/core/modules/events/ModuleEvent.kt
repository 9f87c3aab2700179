package com.veltavo.adtech.core.modules.events

/**
 * A timed event that also tells where playback was, in an ad, a chapter or neither.
 */
interface ModuleEvent : TimedEvent {
    val playbackState: PlaybackLocation
}
