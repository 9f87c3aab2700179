/*
 * Implements CastController with no cast behaviour. It reports not casting and not connected,
 * returns position 0, ignores every command and hands out empty track streams. Event streams such
 * as position and device name still come from the delegated CastEventSource.
 */
package com.veltavo.cast

import androidx.fragment.app.FragmentActivity
import androidx.mediarouter.app.MediaRouteButton
import com.veltavo.player.cast.data.CastMediaMarker
import com.veltavo.player.cast.data.CastTrack
import io.reactivex.Observable

class NoOpCastSession(private val castEventObserver: CastEventSource) : CastController,
    CastEventSource by castEventObserver {

    override fun isCasting(): Boolean = false

    override fun attachMiniController(activity: FragmentActivity) {
        // NoOp
    }

    override fun disconnect2() {
        // NoOp
    }

    override fun setMediaData(castMediaMarker: CastMediaMarker?) {
        // NoOp
    }

    override fun connect() {
        // NoOp
    }

    override fun setDeviceId(audioTrack: String?) {
        // NoOp
    }

    /**
     * A constant 0 whatever seekTo2 was given, since seeks are ignored.
     */
    override fun getCastPosition(): Long = 0L

    override fun seekTo2(positionMs: Long) {
        // NoOp
    }

    /**
     * Observable.empty() completes at once without emitting, so track subscribers receive no cast
     * tracks.
     */
    override fun getDeviceList(): Observable<List<CastTrack>> = Observable.empty()

    override fun startCasting() {
        // NoOp
    }

    override fun isConnected(): Boolean = false

    override fun getCurrentDevice(): Observable<CastTrack> = Observable.empty()

    override fun getSelectedDevice(): Observable<CastTrack> = Observable.empty()

    override fun setSessionId(sessionId: String?) {
        // NoOp
    }

    override fun setMuted(languageCode: String, negation: Boolean) {
        // NoOp
    }

    override fun sendMessage(sessionLanguageCode: String?, hasAccessibilityFeatures: Boolean) {
        // NoOp
    }

    override fun attachRouteButton(customCastButton: MediaRouteButton) {
        // NoOp
    }

    /**
     * The same empty stream as getDeviceList, completing without items.
     */
    override fun getDeviceListFlow(): Observable<List<CastTrack>> {
        return Observable.empty()
    }
}
