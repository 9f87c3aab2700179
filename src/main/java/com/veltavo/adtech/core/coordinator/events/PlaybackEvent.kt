/*
 * Defines the closed set of events raised during playback, each a data class, so two events with
 * equal fields compare equal. Because the class is sealed, a `when` over PlaybackEvent without an
 * else branch must list every subclass, and adding one breaks such expressions until they handle
 * it. Most subclasses implement TimedPosition and carry the stream position and program date time
 * of the change. StreamRequested and ContentMetadataRequested implement VideoSession with a video
 * and playback id. MetadataLoaded and StreamingSessionStarted carry neither pair, so consumers
 * must read their payloads directly.
 */
package com.veltavo.adtech.core.coordinator.events

import com.veltavo.adtech.common.Dims
import com.veltavo.adtech.common.Duration
import com.veltavo.adtech.common.ProgramDateTime
import com.veltavo.adtech.common.StreamPosition
import com.veltavo.adtech.core.models.AdSession
import com.veltavo.adtech.core.models.ClosedCaptionSettings
import com.veltavo.adtech.core.models.EventSource
import com.veltavo.adtech.core.models.LocationSource
import com.veltavo.adtech.core.models.ObstructingView
import com.veltavo.adtech.core.models.PlaybackError
import com.veltavo.adtech.core.models.PlaybackResponse
import com.veltavo.adtech.core.models.StartReason
import com.veltavo.adtech.core.models.StreamType2
import com.veltavo.adtech.core.models.VideoMetadata
import com.veltavo.adtech.core.models.VideoSession

sealed class PlaybackEvent {
    /**
     * Raised before any position exists, so it identifies the content by ids through VideoSession
     * instead of TimedPosition.
     */
    data class StreamRequested(val isLiveStream: Boolean, override val videoId: String, override val playbackId: String) : PlaybackEvent(), VideoSession
    /**
     * Has the same fields as StreamRequested but is a distinct type, so `when` branches and
     * equality checks tell a metadata request apart from a stream request.
     */
    data class ContentMetadataRequested(val isLiveStream: Boolean, override val videoId: String, override val playbackId: String, ) : PlaybackEvent(), VideoSession
    /**
     * Both info and source are nullable, so a metadata load can be reported without a playback
     * response or a location source.
     */
    data class MetadataLoaded(val videoMetadata: VideoMetadata, val info: PlaybackResponse?, val source: LocationSource?, val playbackStartType: StartReason, val streamType: StreamType2) : PlaybackEvent() {
        /**
         * Leaves info out of the text, and a null source prints as "null". Equality and hashing
         * still use all five fields.
         */
        override fun toString(): String {
            return "Loaded Metadata: $source / $streamType / $playbackStartType / $videoMetadata"
        }
    }

    data class CastConnected(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class Progress(override val position: StreamPosition, override val pdt: ProgramDateTime, val mediaDuration: Duration) : PlaybackEvent(), TimedPosition
    data class Play(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class Pause(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    /**
     * Position is where playback stood when the seek was asked for, and destination is the target,
     * so both are known before Seeking and Seeked follow.
     */
    data class SeekRequested(override val position: StreamPosition, override val pdt: ProgramDateTime, val destination: StreamPosition, val initiator: EventSource) : PlaybackEvent(), TimedPosition
    data class Seeking(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class Seeked(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class Buffering(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class Buffered(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    data class PlayerErrored(override val position: StreamPosition, override val pdt: ProgramDateTime, val playerError: PlaybackError) : PlaybackEvent(), TimedPosition
    data class Exit(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    /**
     * The level is stored as given, since no range is enforced here.
     */
    data class VolumeChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val level: Float) : PlaybackEvent(), TimedPosition
    data class FullScreenChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val isFullScreen: Boolean) : PlaybackEvent(), TimedPosition
    data class ClosedCaptionsChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val settings: ClosedCaptionSettings) : PlaybackEvent(), TimedPosition
    data class AudioLanguageChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val audioLanguage: String) : PlaybackEvent(), TimedPosition
    /**
     * Data class equality compares the obstruction lists element by element, in order.
     */
    data class AdObstructingChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val obstructions: List<ObstructingView>) : PlaybackEvent(), TimedPosition
    /**
     * Resolution and bitRate are stored separately, so a change in either one yields an unequal
     * event.
     */
    data class StreamQualityChanged(override val position: StreamPosition, override val pdt: ProgramDateTime, val resolution: Dims, val bitRate: Int) : PlaybackEvent(), TimedPosition
    data class StreamComplete(override val position: StreamPosition, override val pdt: ProgramDateTime) : PlaybackEvent(), TimedPosition
    /**
     * Carries only the ad session, with no position or ids.
     */
    data class StreamingSessionStarted(val session: AdSession) : PlaybackEvent()
}
