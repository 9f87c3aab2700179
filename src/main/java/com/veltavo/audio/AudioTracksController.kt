/*
 * Adapts the shared track manager to audio tracks, wiring up its local and cast sources. The
 * observable getters hand the base class streams from the player wrapper and the cast controller.
 * The apply methods carry out a chosen track either on the local player, by language code, or on
 * the cast side.
 */
package com.veltavo.audio

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.tracks.BaseTrackManager
import com.veltavo.tracks.MediaTrack2
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackProvider
import com.veltavo.tracks.TrackSelectionCallback
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray

@Suppress("LongParameterList")
class AudioTracksController(
    private val exoPlayerWrapper: ExoPlayerController,
    private val castManager: CastController,
    private val exoPlayerTrackSelector: TrackProvider,
    trackSelector: TrackSelectionCallback,
    trackHelper: TrackHelper
) : BaseTrackManager(
    MediaTrack2.TrackType.AUDIO,
    castManager,
    trackSelector,
    exoPlayerTrackSelector,
    trackHelper
) {

    /**
     * Both cast streams come straight from the cast controller's device list and current device.
     */
    override fun getCastTracksObservable2(): io.reactivex.Observable<List<CastTrack>> {
        return castManager.deviceListFlow
    }

    override fun getCastSelectedTrackObservable(): io.reactivex.Observable<CastTrack> {
        return castManager.currentDevice
    }

    override fun getExoPlayerTracksObservable(): io.reactivex.Observable<TrackGroupArray> {
        return exoPlayerWrapper.getTrackGroups()
    }

    override fun getExoPlayerSelectedTrackObservable(): io.reactivex.Observable<TrackSelectionArray> {
        return exoPlayerWrapper.getTrackSelection()
    }

    /**
     * activeEnabled is ignored; only the track's language code reaches the selector.
     */
    override fun applyLocalSelection(mediaTrack: MediaTrack2, activeEnabled: Boolean) {
        exoPlayerTrackSelector.selectLanguage(mediaTrack.languageCode)
    }

    /**
     * Passes the language code and accessibility flag to the cast controller; activeEnabled is
     * unused.
     */
    override fun applyCastSelection(mediaTrack: MediaTrack2, activeEnabled: Boolean) {
        castManager.setMuted(
            mediaTrack.languageCode,
            mediaTrack.hasAccessibilityFeatures
        )
    }

    /**
     * The language code is given to the cast controller as device id before delegating, so it is
     * already set when the base class handles the selection.
     */
    override fun selectTrack(mediaTrack: MediaTrack2, immediate: Boolean, activeEnabled: Boolean) {
        castManager.setDeviceId(mediaTrack.languageCode)
        super.selectTrack(mediaTrack, immediate, activeEnabled)
    }
}
