/*
 * Models each player notification that the coordinator passes to modules as one sealed type that
 * is also LoadedData. It can therefore travel in the same stream as other loaded data and be
 * picked out with ofType. The base class answers every session, content and timing query by
 * forwarding to the two data objects each subclass takes in its constructor, so a subclass
 * declares only those and any fields of its own. Subclasses that implement ModuleEvent add the
 * playback location. The rest add at most a few payload fields, such as a seek destination,
 * volume, bit rate, obstructions or an error.
 */
package com.veltavo.adtech.core.modules.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.EventSource
import com.veltavo.adtech.core.models.ObstructingView
import com.veltavo.adtech.core.models.PlaybackError
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2

/**
 * What the player did, as the coordinator hands it to the modules: each event carries the
 * content playback state (eventData) and the stream timing it was taken at (streamEventData);
 * those that know where playback was also carry the location (playbackState).
 */
sealed class PlayerEvent : LoadedData(), ContentPlaybackEvent, TimedEvent {
    /**
     * Source of every StreamSession and ContentInfo member below; nothing is cached, so each
     * getter reads it anew.
     */
    abstract val eventData: PlaybackEventData
    /**
     * Source of the TimedEvent members; observeContentPositions reads source.contentPosition
     * through it.
     */
    abstract val streamEventData: StreamEventData

    /**
     * Runtime simple class name, so Progress reports "Progress" and each subclass reports its own;
     * renaming a subclass changes the reported name.
     */
    override val name: String get() = javaClass.simpleName
    override val source: PlaybackTiming get() = streamEventData.source
    override val startPosition: StreamPosition get() = streamEventData.startPosition
    override val providerId: String get() = eventData.providerId
    override val streamProviderSessionId: String get() = eventData.streamProviderSessionId
    override val streamType: StreamType2 get() = eventData.streamType
    override val videoId: String get() = eventData.videoId
    override val playbackType: StartReason get() = eventData.playbackType
    /**
     * FullScreenChangedEvent, ClosedCaptionsChangedEvent and AudioLanguageChangedEvent have no
     * field of their own, so the value they report can be read only through these getters from
     * eventData.
     */
    override val isFullScreen: Boolean get() = eventData.isFullScreen
    override val closedCaptions: ClosedCaptionSettings get() = eventData.closedCaptions
    override val audioLanguage: String get() = eventData.audioLanguage
    override val videoResolution: Dims get() = eventData.videoResolution

    /**
     * Lifecycle events add nothing to the two shared objects. Data-class equality compares both,
     * so two events of the same type at different timings are unequal.
     */
    data class StreamInitiateEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    data class ContentStartedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    data class ContentCompleteEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    data class StreamCompleteEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()

    /**
     * Seek bounds are ModuleEvents, carrying the playback location, which can also be read as
     * location.
     */
    data class SeekStartEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    data class SeekStopEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /** Playback started or resumed. */
    data class AdPauseEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /** Playback paused. */
    data class AdPauseStartEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /**
     * Buffering bounds carry the location the same way.
     */
    data class AdBufferStartEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    data class AdBufferStopEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /** Playback stopped (the player exited). */
    data class AdStopEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /** The playhead moved on during playback (the player's heartbeat). */
    data class Progress(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent
    /**
     * Same shape as Progress, under its own type so that consumers can tell the two apart.
     */
    data class UnknownPlayheadEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, override val playbackState: PlaybackLocation) : PlayerEvent(), ModuleEvent

    /** A seek was requested to destination, resolved against the timeline. */
    data class AdPositionChangeEvent(
        override val eventData: PlaybackEventData,
        override val streamEventData: StreamEventData,
        val destination: StreamPosition,
        val calculatedDestinationPdt: ProgramDateTime,
        val calculatedTimeInAdBreak: StreamPosition,
        val destinationPosition: PlaybackLocation,
        val initiator: EventSource,
    ) : PlayerEvent()

    /**
     * Volume arrives as a Float with no range check here.
     */
    data class VolumeChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, val volume: Float) : PlayerEvent()
    data class FullScreenChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    data class ClosedCaptionsChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    data class AudioLanguageChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData) : PlayerEvent()
    /**
     * bitRate and resolution are separate from videoResolution, which still comes from eventData,
     * so the two can differ.
     */
    data class StreamQualityChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, val bitRate: Int, val resolution: Dims) : PlayerEvent()
    /**
     * The obstruction list is stored as given; nothing here rejects an empty one.
     */
    data class AdObstructingChangedEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, val obstructions: List<ObstructingView>) : PlayerEvent()
    /**
     * position is a field of its own, separate from the startPosition read through
     * streamEventData.
     */
    data class PlayerErroredEvent(override val eventData: PlaybackEventData, override val streamEventData: StreamEventData, val throwable: PlaybackError, val position: StreamPosition) : PlayerEvent()
}
