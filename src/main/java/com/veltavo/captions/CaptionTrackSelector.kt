/*
 * Drives caption track selection for the base track manager. It supplies ExoPlayer track groups
 * and selections, plus the cast controller's track lists. Selecting a track first records the
 * language code (null when deselecting) on the cast controller and overrides the captions-enabled
 * setting, then hands off to the base class. The apply methods push a choice either to the cast
 * receiver or to the local track provider, and the enabled state is published through isEnabled()
 * as TrackChange values.
 */
package com.veltavo.captions

import com.veltavo.cast.CastController
import com.veltavo.exoplayer.ExoPlayerController
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.tracks.BaseTrackManager
import com.veltavo.tracks.MediaTrack2 as MediaTrack
import com.veltavo.tracks.TrackHelper
import com.veltavo.tracks.TrackProvider
import com.veltavo.tracks.TrackSelectionCallback
import com.veltavo.utils.CaptionsSettings
import com.veltavo.videoplayer.common.core.TrackChange
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import io.reactivex.Observable

class CaptionTrackSelector (
    val exoPlayerWrapper: ExoPlayerController,
    val castManager: CastController,
    val exoPlayerTrackSelector: TrackProvider,
    val captionManagerWrapper: CaptionsSettings,
    trackSelector: TrackSelectionCallback,
    trackHelper: TrackHelper,
) : BaseTrackManager(MediaTrack.TrackType.CAPTION, castManager, trackSelector, exoPlayerTrackSelector, trackHelper) {

    override fun getExoPlayerTracksObservable(): Observable<TrackGroupArray> = exoPlayerWrapper.getTrackGroups()

    override fun getExoPlayerSelectedTrackObservable(): Observable<TrackSelectionArray> = exoPlayerWrapper.getTrackSelection()

    override fun getCastTracksObservable2(): Observable<List<CastTrack>> = castManager.getDeviceList()

    override fun getCastSelectedTrackObservable(): Observable<CastTrack> = castManager.getSelectedDevice()

    override fun selectTrack(track: MediaTrack, selected: Boolean, userSelection: Boolean) {
        // With CastSessionController this value is stored as the preferredTextLanguage that is
        // sent with the next cast load.
        castManager.setSessionId(if (selected) track.languageCode else null)
        captionManagerWrapper.setEnabledOverride(selected)
        super.selectTrack(track, selected, userSelection)
    }

    override fun applyCastSelection(track: MediaTrack, selected: Boolean) {
        // Deselecting sends a null language code, while the accessibility flag still comes from
        // the track.
        val sessionLanguageCode = if (selected) track.languageCode else null
        castManager.sendMessage(sessionLanguageCode, track.hasAccessibilityFeatures)
    }

    override fun applyLocalSelection(track: MediaTrack, selected: Boolean) {
        // The language is set even when deselecting, and only setEnabled(selected) decides whether
        // captions show.
        exoPlayerTrackSelector.setLanguage(track.languageCode, track.hasAccessibilityFeatures)
        exoPlayerTrackSelector.setEnabled(selected)
    }

    override fun setCastActive(castActive: Boolean) {
        captionManagerWrapper.setEnabledOverride(castActive)
        isEnabled().onNext(TrackChange(castActive, false))
    }

    override fun initialize(castActive: Boolean) {
        // Returns early when already initialized, so the base setup and the enabled emission below
        // are not repeated.
        if(isInitialized()) return
        super.initialize(castActive)
        isEnabled().onNext(TrackChange(captionManagerWrapper.isCaptionsEnabled(), false))
    }
}
