/*
 * Exposes the video player to plugins as a PlayerDataSource. PlaybackControl calls are delegated
 * to the VideoPlayerController through Kotlin delegation, and most getters forward to the
 * controller's observables under another name. The position observables poll on an Rx interval in
 * milliseconds, move each tick onto the Scheduler resolved from Koin with mainThreadQualifier, and
 * build a MediaPosition from the controller's content position and duration plus the ExoPlayer
 * wrapper's absolute position.
 */
package com.veltavo.plugin

import android.content.Context
import com.veltavo.di.mainThreadQualifier
import com.veltavo.di.KoinManager
import com.veltavo.di.KoinProvider
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.tracks.MediaTrack2.AudioTrack
import com.veltavo.tracks.MediaTrack2.CaptionTrack
import com.veltavo.videoplayer.VideoPlayerController
import com.veltavo.videoplayer.common.contentmodel.MediaPosition
import com.veltavo.videoplayer.common.core.ControlSource
import com.veltavo.videoplayer.common.core.PlayerObservables
import com.veltavo.videoplayer.common.core.PlaybackControl
import com.veltavo.videoplayer.common.core.TrackChange
import com.veltavo.videoplayer.common.plugin.PlayerDataSource
import org.koin.core.Koin
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

/**
 * The Koin instance defaults to KoinManager.getOrStartKoin(context) when none is passed.
 */
class PlayerApiPlugin(context: Context, private val player: VideoPlayerController, private val exoPlayerWrapper: ExoPlayerController, override val koinInstance: Koin = KoinManager.getOrStartKoin(context)) : KoinProvider, PlayerDataSource, PlaybackControl by player, PlayerObservables {

    override fun getPlayerStates() = getPlayerInfoObservable()
    /**
     * Observable.interval ticks on RxJava's computation Scheduler, so observeOn moves every player
     * read to the main-thread Scheduler; with initialDelay 0 and interval 500, positions are read
     * at 0, 500, 1000 ms and so on, and the tick values are ignored.
     */
    override fun getPlayerPositionObservable(initialDelay: Long, interval: Long, inContentTime: Boolean) = Observable
        .interval(initialDelay, interval, TimeUnit.MILLISECONDS)
        .observeOn(getKoin().get<Scheduler>(mainThreadQualifier))
        .map { getPlayHeadPosition(inContentTime) }

    /**
     * Same polling as getPlayerPositionObservable, but each tick goes through
     * getLiveStreamPlayHeadPosition, which fills the same three fields.
     */
    override fun getLiveStreamPlayerPositionObservable(initialDelay: Long, interval: Long, inContentTime: Boolean) = Observable
        .interval(initialDelay, interval, TimeUnit.MILLISECONDS)
        .observeOn(getKoin().get<Scheduler>(mainThreadQualifier))
        .map { getLiveStreamPlayHeadPosition(inContentTime) }

    /**
     * The filter drops ticks while the player is not playing, so a paused player emits nothing;
     * content time and duration are always read in content time here.
     */
    override fun getPlayHeadPositionObservable(initialDelay: Long, interval: Long) = Observable
        .interval(initialDelay, interval, TimeUnit.MILLISECONDS)
        .observeOn(getKoin().get(mainThreadQualifier))
        .filter { player.isPlaying() }
        .map { MediaPosition(getContentTime(), getWindowPosition(true), getExoPosition()) }

    /**
     * The first position comes from getContentPosition, not getLivePosition, as in
     * getPlayHeadPosition.
     */
    override fun getLiveStreamPlayHeadPosition(inContentTime: Boolean): MediaPosition {
        return MediaPosition(getContentPosition(inContentTime), getWindowPosition(inContentTime), getExoPosition())
    }

    override fun getPlayHeadPosition(inContentTime: Boolean): MediaPosition {
        // The first field is filled from getContentPosition, the player's current position.
        return MediaPosition(getContentPosition(inContentTime), getWindowPosition(inContentTime), getExoPosition())
    }

    fun getContentPosition(inContentTime: Boolean) = player.getContentPosition(inContentTime)

    override fun seekTo(positionMs: Long, seekInitiator: ControlSource) = player.seekTo(positionMs, seekInitiator)

    override fun observeVisibility() = player.observeVisibility()

    override fun getAdEventObservable() = player.getAdEventObservable()

    override fun observeLock() = player.observeLock()

    /**
     * Returns the fullscreen mode stream, the same one getFullscreenModeObservable gives.
     */
    override fun getPlayerCommands() = getFullscreenModeObservable()

    override fun getFullscreenModeObservable() = player.getFullscreenModeObservable()

    override fun getPlayerStateObservable() = player.getPlayerStateObservable()

    /**
     * getPlayerStates forwards here, so plugins asking for player states receive the controller's
     * aboutToEndAdBreak stream.
     */
    fun getPlayerInfoObservable() = player.aboutToEndAdBreak

    override fun getPlaybackSpeed(): Observable<Float> {
        return getPlaybackSpeedObservable()
    }

    fun getPlaybackSpeedObservable(): Observable<Float> {
        return player.playbackSpeed
    }

    override fun getPlayingObservable(): Observable<TrackChange<Boolean>> {
        return observeBooleanValues()
    }

    override fun getAudioTracks(): Observable<TrackChange<AudioTrack>> {
        return observeAudioTrackList()
    }

    override fun getTextTracks(): Observable<TrackChange<CaptionTrack>> {
        return observeTextTrackList()
    }

    /**
     * Equal to getContentPosition(true).
     */
    fun getContentTime(): Long = player.getContentPosition(true)

    /**
     * Supplies the second MediaPosition field from the player's duration, not from a position.
     */
    fun getWindowPosition(inContentTime: Boolean): Long {
        return player.getDuration(inContentTime)
    }

    fun getLivePosition(inContentTime: Boolean): Long {
        return player.getCurrentPosition(inContentTime)
    }

    /**
     * May be null; it is passed as the third MediaPosition field unchanged.
     */
    fun getExoPosition(): Long? {
        return exoPlayerWrapper.getAbsolutePosition()
    }

    fun observeAudioTrackList(): Observable<TrackChange<AudioTrack>> {
        return player.audioTracks
    }

    fun observeTextTrackList(): Observable<TrackChange<CaptionTrack>> {
        return player.textTracks
    }

    /**
     * getPlayingObservable goes through this, so it yields the controller's text-enabled change
     * stream.
     */
    fun observeBooleanValues(): Observable<TrackChange<Boolean>> {
        return player.isTextEnabledTrackChange
    }
}
