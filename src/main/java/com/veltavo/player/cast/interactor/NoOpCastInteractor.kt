/*
 * Stands in for CastInteractor when casting is unavailable: every method does nothing and returns
 * an empty or false value, and most of them log one info line through CastLogger. The streams are
 * Observable.empty(), so subscribers get onComplete at once and never an item, and getTitle yields
 * an empty string.
 */
package com.veltavo.player.cast.interactor

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.channel.CastChannel
import com.veltavo.player.cast.data.CastContentData
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.CastTrack
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.state.CastState
import com.veltavo.player.cast.utils.log.CastLogger
import io.reactivex.Observable

class NoOpCastInteractor : CastInteractor {
    /**
     * These four track getters return empty streams without logging, unlike the state and event
     * streams below.
     */
    override fun getCurrentAudio(): Observable<CastTrack> = Observable.empty()
    override fun getAudioTracks(): Observable<List<CastTrack>> = Observable.empty()
    override fun getCaptionTracks(): Observable<List<CastTrack>> = Observable.empty()
    override fun getCurrentCaption(): Observable<CastTrack> = Observable.empty()
    override fun getStateStream(): Observable<CastState> {
        logUnavailable()
        return Observable.empty()
    }
    override fun getEventStream(): Observable<CastEvent> {
        logUnavailable()
        return Observable.empty()
    }

    override fun getTitle(): String {
        logUnavailable()
        return ""
    }

    /**
     * Unlike isLoading and isPlayingAd, this check writes no log line.
     */
    override fun isConnected(): Boolean {
        return false
    }

    override fun isLoading(): Boolean {
        logUnavailable()
        return false
    }

    override fun isPlayingAd(): Boolean {
        logUnavailable()
        return false
    }

    override fun updateMetadata(extraCustomData: Map<String, Any>) {
        logUnavailable()
    }

    override fun selectAudio(trackId: String, isSelected: Boolean) {
        logUnavailable()
    }

    override fun selectCaptions(trackId: String, isSelected: Boolean) {
        logUnavailable()
    }

    override fun pause() {
        logUnavailable()
    }

    override fun load(castContentData: CastContentData) {
        logUnavailable()
    }

    override fun loadContent(castMediaMarker: CastMediaMarker) {
        logUnavailable()
    }

    override fun play() {
        logUnavailable()
    }

    override fun seekTo(positionMs: Long) {
        logUnavailable()
    }

    override fun stop() {
        logUnavailable()
    }

    override fun attachButton(mediaRouteButton: MediaRouteButton) {
        logUnavailable()
    }

    /**
     * The channel message is dropped.
     */
    override fun onChannelChanged(message: CastChannel) {
        logUnavailable()
    }

    /**
     * No dialog is shown or removed, and the activity is not touched.
     */
    override fun showDialog(activity: FragmentActivity) {
        logUnavailable()
    }

    override fun release() {
        logUnavailable()
    }

    /**
     * Shared by every logging member; each call emits the same message, so repeated calls produce
     * repeated lines.
     */
    private fun logUnavailable() {
        CastLogger.info("Cast SDK not available.")
    }
}
