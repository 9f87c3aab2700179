/*
 * Turns ExoPlayer player, control-view visibility and analytics callbacks into observable streams
 * for the rest of the player. Load, format and dropped-frame callbacks become PlayerEvent objects
 * on the analytics subject, controller visibility and timeline changes set values on their
 * BehaviorStores, and track changes feed two BehaviorSubjects. Playback-state changes, errors and
 * the outside seek, start and stop calls all go through the nested PlayerStateTracker, which owns
 * the ready, buffering and seeking flags and is the only code here that writes playerStateEvent.
 * Errors are mapped, described and passed through the recovery router before the state it returns
 * is emitted.
 */
package com.veltavo.exoplayer

import android.view.View
import com.veltavo.errors.videoErrorDescriber
import com.veltavo.errors.videoErrorMapper
import com.veltavo.errors.recovery.ErrorRecoveryRouter
import com.veltavo.utils.getMediaType
import com.veltavo.utils.log.Logger
import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.EventSubject
import com.veltavo.videoplayer.FormatInfo
import com.veltavo.videoplayer.PlaybackStateMapper
import com.veltavo.videoplayer.common.core.PlayerEvent
import com.veltavo.videoplayer.common.core.PlayerEvent2
import com.veltavo.videoplayer.common.utils.PlayerError
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.source.LoadEventInfo
import com.google.android.exoplayer2.source.MediaLoadData
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.FixedTrackSelection
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerControlView
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException

/**
 * The visibility and timeline stores default to new instances, so callers that omit them can still
 * subscribe through the exposed streams.
 */
class PlayerEventBridge(
    private val playerStateEvent: BehaviorStore<PlayerEvent2>,
    private val analyticsEvent: EventSubject<PlayerEvent>,
    private val controlsVisibilityEvent: BehaviorStore<Boolean> = BehaviorStore(),
    private val timelineEvent: BehaviorStore<Unit> = BehaviorStore(),
    private val errorRecoveryHandler: ErrorRecoveryRouter
) : Player.Listener, PlayerControlView.VisibilityListener, AnalyticsListener {

    /**
     * Shares playerStateEvent with this class: the tracker writes it, while getState and
     * playerStateStream read it.
     */
    private val stateTracker = PlayerStateTracker(playerStateEvent)

    /**
     * A BehaviorSubject replays its latest value to each new subscriber, so late subscribers still
     * get the current tracks.
     */
    private val trackGroupsSubject: BehaviorSubject<TrackGroupArray> = BehaviorSubject.create()
    private val trackSelectionsSubject: BehaviorSubject<TrackSelectionArray> = BehaviorSubject.create()

    private val logTag = PlayerEventBridge::class.java.simpleName

    /**
     * Falls back to Released while the store holds no value yet, for example before any state has
     * been emitted.
     */
    fun getState(): PlayerEvent2 = playerStateEvent.value ?: PlayerEvent2.Released

    fun isReady() = stateTracker.isReady()

    /**
     * Copies load details into a PlaybackStopped event field by field: the data-spec URI host
     * becomes contentId, the URI path becomes title, and the timing and byte counts fill the
     * millisecond fields. errorType is taken from the event's own getMediaType() only after all
     * the other fields are set.
     */
    override fun onLoadStarted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val playbackStopped = PlayerEvent.PlaybackStopped()
        playbackStopped.contentId = loadEventInfo.dataSpec.uri.host
        playbackStopped.title = loadEventInfo.uri.path
        playbackStopped.bitrate = mediaLoadData.dataType
        playbackStopped.subtitle = mediaLoadData.trackFormat?.containerMimeType
        playbackStopped.width = mediaLoadData.trackFormat?.width
        playbackStopped.height = mediaLoadData.trackFormat?.height
        playbackStopped.durationMs = mediaLoadData.mediaStartTimeMs
        playbackStopped.positionMs = mediaLoadData.mediaEndTimeMs
        playbackStopped.bufferedMs = loadEventInfo.elapsedRealtimeMs
        playbackStopped.endTimeMs = loadEventInfo.loadDurationMs
        playbackStopped.loadTimeMs = loadEventInfo.bytesLoaded
        playbackStopped.errorType = playbackStopped.getMediaType()
        analyticsEvent.emit(playbackStopped)
    }

    /**
     * Fills a PlaybackFinished event from the same sources and in the same field layout as
     * onLoadStarted.
     */
    override fun onLoadCompleted(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData) {
        val playbackFinished = PlayerEvent.PlaybackFinished()
        playbackFinished.contentId = loadEventInfo.dataSpec.uri.host
        playbackFinished.title = loadEventInfo.uri.path
        playbackFinished.subtitle = mediaLoadData.trackFormat?.containerMimeType
        playbackFinished.bitrate = mediaLoadData.dataType
        playbackFinished.width = mediaLoadData.trackFormat?.width
        playbackFinished.height = mediaLoadData.trackFormat?.height
        playbackFinished.durationMs = mediaLoadData.mediaStartTimeMs
        playbackFinished.positionMs = mediaLoadData.mediaEndTimeMs
        playbackFinished.bufferedMs = loadEventInfo.elapsedRealtimeMs
        playbackFinished.endTimeMs = loadEventInfo.loadDurationMs
        playbackFinished.loadTimeMs = loadEventInfo.bytesLoaded
        playbackFinished.errorType = playbackFinished.getMediaType()
        analyticsEvent.emit(playbackFinished)
    }

    override fun onLoadCanceled(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        // Emits the full data-spec URI and its host as a pair, and reads nothing from
        // mediaLoadData.
        analyticsEvent.emit(
            PlayerEvent.StringPair(
                loadEventInfo.dataSpec.uri.toString(),
                loadEventInfo.dataSpec.uri.host
            )
        )
    }

    override fun onDownstreamFormatChanged(eventTime: AnalyticsListener.EventTime, mediaLoadData: MediaLoadData) {
        val type = mediaLoadData.trackType
        // Only video or default-type loads are reported, and only when a track format is present,
        // so audio and text format switches emit nothing.
        if (type == C.TRACK_TYPE_VIDEO || type == C.TRACK_TYPE_DEFAULT) {
            mediaLoadData.trackFormat?.let { trackFormat ->
                Logger.logMessage("onDownstreamFormatChanged $trackFormat")
                val videoTrackFormat = FormatInfo(trackFormat)
                analyticsEvent.emit(videoTrackFormat.buildTrackFormat())
            }
        }
    }

    fun seekTo(from: Long, to: Long) {
        // Marks a seek as pending in the tracker, so the next settled state is preceded by an Idle
        // emission.
        stateTracker.updateState(PlayerEvent2.SeekStart(from, to))
    }

    override fun onVisibilityChange(visibility: Int) {
        // Only View.VISIBLE maps to true, and both INVISIBLE and GONE give false.
        controlsVisibilityEvent.value = visibility == View.VISIBLE
    }

    override fun onTracksChanged(tracks: Tracks) {
        // ExoPlayer 2.19 reports Tracks: the groups and the selected tracks are read from them.
        val trackGroups = TrackGroupArray(*tracks.groups.map { it.mediaTrackGroup }.toTypedArray())
        // Keeps one FixedTrackSelection per selected track index inside each selected group. For
        // example, a group of three tracks with only index 1 selected contributes one selection,
        // for track 1.
        val trackSelections = TrackSelectionArray(*tracks.groups.filter { it.isSelected }.flatMap { group ->
            (0 until group.length).filter(group::isTrackSelected).map { FixedTrackSelection(group.mediaTrackGroup, it) }
        }.toTypedArray())
        // Groups are re-emitted only when they differ from the last value by equals, while
        // selections below are pushed on every callback.
        if (trackGroupsSubject.value != trackGroups) {
            trackGroupsSubject.onNext(trackGroups)
        }
        trackSelectionsSubject.onNext(trackSelections)
    }

    override fun onDroppedVideoFrames(eventTime: AnalyticsListener.EventTime, droppedFrames: Int, elapsedMs: Long) {
        Logger.logMessage("onDroppedFrames $droppedFrames $elapsedMs")
        analyticsEvent.emit(
            PlayerEvent.VideoFramesDropped(droppedFrames, elapsedMs)
        )
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        Logger.logMessage("onPlayerStateChanged $playWhenReady $playbackState")
        // IDLE is dropped here, so it never reaches the tracker. Every other state is mapped
        // together with playWhenReady into a PlayerEvent2.
        if (playbackState != Player.STATE_IDLE) {
            stateTracker.updateState(PlaybackStateMapper(playbackState, playWhenReady).toPlayerState())
        }
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        Logger.logMessage("onTimelineChanged $reason")
        // A bare signal: subscribers are told that the timeline changed but get neither the
        // timeline nor the reason, which is only logged.
        timelineEvent.value = Unit
    }

    override fun onLoadError(eventTime: AnalyticsListener.EventTime, loadEventInfo: LoadEventInfo, mediaLoadData: MediaLoadData, error: IOException, wasCanceled: Boolean) {
        // Load errors are only logged, and they never change the player state or the analytics
        // stream.
        Logger.logTaggedError(logTag, error, "ExoPlayer error")
    }

    override fun onPlayerError(error: PlaybackException) {
        Logger.logTagged(logTag, "onPlayerError $error")
        // Starts from a default OtherHardwareError type, then copies the event with the type and
        // message derived from it by the mapper and describer.
        val upstreamEvent = PlayerEvent2.VideoError(PlayerError.OtherPlayerError.OtherHardwareError, error, null)
        upstreamEvent.copy(
            playerErrorType = videoErrorMapper(upstreamEvent),
            message = videoErrorDescriber(upstreamEvent)
        ).run {
            // The router returns the event that becomes the new player state, and its isHandled
            // flag is logged before that event is emitted.
            val isHandled = errorRecoveryHandler.applyRecovery(this)
            Logger.logTaggedEvent(logTag, "Player error recovery result: ${isHandled.isHandled}")
            stateTracker.updateState(isHandled)
        }
    }

    fun stopPlayback() {
        // PlaybackPause clears the ready flag. PlaybackStart below falls into the tracker's else
        // branch, so it changes no flag and is simply emitted.
        stateTracker.updateState(PlayerEvent2.PlaybackPause)
    }

    fun startPlayback() {
        stateTracker.updateState(PlayerEvent2.PlaybackStart)
    }

    internal class PlayerStateTracker(private val playerStateObservable: BehaviorStore<PlayerEvent2>) {

        /**
         * True only after a PlaybackResume, and cleared again by ContentResolveStart or
         * PlaybackPause. PlaybackEnd and VideoError leave it unchanged.
         */
        private var isPlayerReady: Boolean = false
        private var isBufferingPending = false
        private var isSeekingPending = false

        internal fun isReady(): Boolean {
            return isPlayerReady
        }

        // Pending buffering/seek states are closed off before the next settled state is emitted.
        internal fun updateState(newState: PlayerEvent2) {
            // Trace: Buffering, then SeekStart, then PlaybackResume emits Buffering, SeekStart,
            // Initialized, Idle and PlaybackResume, in that order. Initialized always comes before
            // Idle when both are pending, and newState itself is always emitted last, whatever
            // branch ran.
            when (newState) {
                is PlayerEvent2.ContentResolveStart,
                is PlayerEvent2.PlaybackPause -> {
                    isPlayerReady = false
                }
                is PlayerEvent2.Buffering -> {
                    isBufferingPending = true
                }
                is PlayerEvent2.SeekStart -> {
                    isSeekingPending = true
                }
                is PlayerEvent2.PlaybackResume,
                is PlayerEvent2.PlaybackEnd,
                is PlayerEvent2.AdBreakStart,
                is PlayerEvent2.VideoError -> {
                    if (newState is PlayerEvent2.PlaybackResume) {
                        isPlayerReady = true
                    }
                    if (isBufferingPending) {
                        emitState(PlayerEvent2.Initialized)
                        isBufferingPending = false
                    }
                    if (isSeekingPending) {
                        emitState(PlayerEvent2.Idle)
                        isSeekingPending = false
                    }
                }
                else -> {}
            }
            emitState(newState)
        }

        private fun emitState(newState: PlayerEvent2) {
            playerStateObservable.value = newState
            Logger.logMessage("new player state = $newState")
        }

    }

    /**
     * These streams are built from the stores and subjects when the class is created, so they
     * point at the same instances that the callbacks above write to.
     */
    val playerStateStream = playerStateEvent.observable

    val controlsVisibilityStream = controlsVisibilityEvent.observable

    val timelineStream = timelineEvent.observable

    val analyticsStream = analyticsEvent.observable

    val trackGroupsStream: Observable<TrackGroupArray> = trackGroupsSubject

    val trackSelectionsStream: Observable<TrackSelectionArray> = trackSelectionsSubject
}
