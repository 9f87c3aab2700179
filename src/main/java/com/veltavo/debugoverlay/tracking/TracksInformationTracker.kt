/*
 * Writes audio and caption track details into the debug store while the debug overlay is enabled.
 * start listens only for enable-state events; enabling subscribes to three track streams, and
 * disabling clears them. Available tracks from both managers merge into one stream. The selected
 * audio track is logged directly. The selected caption track is combined with the caption enabled
 * flag. Entries use fixed keys, so each new value goes under the same key as the one before.
 * release clears both disposable sets, which stay usable for a later start.
 */
package com.veltavo.debugoverlay.tracking

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.DebugOverlayEvent as DebugOverlayConfig
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.tracks.MediaTrack2 as MediaTrack
import com.veltavo.tracks.TrackManager
import com.veltavo.videoplayer.common.core.TrackChange
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction

class TracksInformationTracker(
    private val audioTrackManager: TrackManager,
    private val captionTrackManager: TrackManager,
    private val extraDebugInfoHelper: DebugInfoStore,
    private val playerDebugViewManager: PlayerDebugViewManager
) : DebugOverlayTracker {

    private val enableSubscriptions = CompositeDisposable()

    private val trackSubscriptions = CompositeDisposable()

    override fun start() {
        enableSubscriptions.add(
            playerDebugViewManager.observeDebugEvents()
                .filter(::isEnableState)
                .subscribe(::onEnableState)
        )
    }

    private fun isEnableState(event: DebugOverlayConfig): Boolean = event is DebugOverlayConfig.EnableState

    private fun onEnableState(event: DebugOverlayConfig) {
        // The cast holds because only EnableState events pass the filter set up in start.
        setTrackingEnabled((event as DebugOverlayConfig.EnableState).isEnabled)
    }

    private fun setTrackingEnabled(enabled: Boolean) {
        if (enabled) {
            // Each enable replaces the earlier subscriptions, so repeated enables keep one set.
            trackSubscriptions.clear()
            // All three subscriptions share one set, so a single clear on disable or release
            // removes them together.
            trackSubscriptions.addAll(
                captionTrackManager.getAvailableTracksSubject()
                    .mergeWith(audioTrackManager.getAvailableTracksSubject())
                    .filter(::hasTracks)
                    .subscribe(::onAvailableTracks),

                audioTrackManager.getSelectedTrackSubject()
                    .subscribe(::onAudioTrackSelected),

                Observable.combineLatest(
                    captionTrackManager.getSelectedTrackSubject(),
                    captionTrackManager.isEnabled(),
                    BiFunction { track: TrackChange<MediaTrack>, isEnabled: TrackChange<Boolean> ->
                        combineSelectedTrack(track, isEnabled)
                    }
                ).subscribe(::onCaptionTrackSelected)
            )
        } else {
            trackSubscriptions.clear()
        }
    }

    private fun hasTracks(tracks: List<MediaTrack>) = tracks.isNotEmpty()

    private fun combineSelectedTrack(
        track: TrackChange<MediaTrack>,
        isEnabled: TrackChange<Boolean>
    ) = SelectedTrack(track.value, isEnabled.value)

    private fun onAudioTrackSelected(track: TrackChange<MediaTrack>) {
        // Values from the audio manager that are not audio tracks are ignored.
        if (track.value is MediaTrack.AudioTrack) {
            extraDebugInfoHelper.addInformation(
                "SelectedAudioTrack",
                DebugInformation.Plain(track.value.toString())
            )
        }
    }

    private fun onCaptionTrackSelected(selected: SelectedTrack) {
        if (selected.track is MediaTrack.CaptionTrack) {
            // When captions are disabled the entry says "Caption is disabled" instead of the track
            // text, even though a caption track is still selected.
            extraDebugInfoHelper.addInformation(
                "SelectedCaptionTrack",
                DebugInformation.Plain(if (selected.enabled) selected.track.toString() else "Caption is disabled")
            )
        }
    }

    private fun onAvailableTracks(tracks: List<MediaTrack>) {
        if (tracks.isNotEmpty()) {
            // Both managers' lists arrive on one merged stream, so the type of the first element
            // alone picks the key for the whole list.
            val isAudio = tracks.first() is MediaTrack.AudioTrack
            extraDebugInfoHelper.addInformation(
                if (isAudio) "AvailableAudios" else "AvailableCaptions",
                DebugInformation.Plain(
                    tracks.fold(StringBuilder()) { acc, audioTrack ->
                        acc.append(
                            String.format(
                                "(%s, %s), ",
                                audioTrack.languageCode,
                                audioTrack.title
                            )
                        )
                        acc
                    }.toString()
                )
            )
        }
    }

    override fun release() {
        enableSubscriptions.clear()
        trackSubscriptions.clear()
    }
}
