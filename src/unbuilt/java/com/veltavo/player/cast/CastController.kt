/*
 * Bridges cast framework callbacks into one stream of CastEvent values. start() resets first, then
 * subscribes to the cast state, session and remote player streams, and only then starts the
 * session tracker, so the subscriptions exist before the tracker runs. Session start and connect
 * events turn on remote status listening, and session start also registers message channel
 * callbacks. Session end turns both off. Each of these emits session events, while remote player
 * events are mapped onto CastEvent values. reset() stops the tracker and listener and drops the
 * subscriptions, after which start() can be called again.
 */
package com.veltavo.player.cast

import com.veltavo.player.cast.ads.toAdBreak
import com.veltavo.player.cast.data.lastCastPositionOrNull
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.events.CastEventSource
import com.veltavo.player.cast.receiver.CastRemoteEvent
import com.veltavo.player.cast.receiver.CastStatusHandler
import com.veltavo.player.cast.session.CastSessionEvent
import com.veltavo.player.cast.session.CastSessionTracker
import com.veltavo.player.cast.state.CastState
import com.veltavo.player.cast.state.CastStateMonitor
import com.veltavo.player.cast.channel.DefaultCastMessageChannel
import com.veltavo.player.cast.utils.log.CLogger
import com.google.android.gms.cast.framework.SessionManager
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.subjects.PublishSubject

internal class CastController(
    private val castStateHandler: CastStateMonitor,
    private val castSessionEventHandler: CastSessionTracker,
    private val remotePlayerStatusHandler: CastStatusHandler,
    private val castChannelHandler: DefaultCastMessageChannel,
    private val sessionManager: SessionManager
): CastEventSource {

    private val disposables = CompositeDisposable()
    /**
     * A PublishSubject replays nothing, so subscribers see only events emitted after they
     * subscribe.
     */
    private val events: PublishSubject<CastEvent> = PublishSubject.create()
    /**
     * Read straight from the monitor on each access, independent of the subscriptions made in
     * start().
     */
    override val stateStream: Observable<CastState>
        get() = castStateHandler.observe()
    override val eventStream: Observable<CastEvent>
        get() = events

    /**
     * Session events other than Started, Ended and Connected are only logged.
     */
    private fun onCastSessionEvent(event: CastSessionEvent) {
        CLogger.d("onCastSessionEvent: $event")
        when(event) {
            is CastSessionEvent.Started -> onSessionStarted(event)
            is CastSessionEvent.Ended -> onSessionEnded(event)
            is CastSessionEvent.Connected -> emitDeviceName()
            else -> Unit
        }
    }

    /**
     * Listening starts before the two events are emitted, and both events carry the same device
     * name. Channel callbacks are registered last.
     */
    private fun onSessionStarted(event: CastSessionEvent.Started) {
        remotePlayerStatusHandler.startListening()
        events.onNext(CastEvent.SessionStarted(event.deviceName))
        events.onNext(CastEvent.PlaybackSessionStart(event.deviceName))
        castChannelHandler.registerCallbacks()
    }

    private fun onSessionEnded(event: CastSessionEvent.Ended) {
        remotePlayerStatusHandler.stopListening()
        // Carries the last cast position of the interrupted content, or null.
        events.onNext(CastEvent.SessionTerminated(event.interruptedContentType.lastCastPositionOrNull))
        castChannelHandler.unregisterCallbacks()
    }

    /**
     * State changes are only logged; stateStream consumers read the monitor directly.
     */
    private fun onCastStateChanged(state: CastState) {
        CLogger.d("onCastStateChanged: $state")
    }

    /**
     * Connected also starts remote listening and reports the device's friendly name, falling back
     * to an empty string when there is no session or device.
     */
    private fun emitDeviceName() {
        remotePlayerStatusHandler.startListening()
        val deviceName = sessionManager
            .currentCastSession
            ?.castDevice
            ?.friendlyName
            .orEmpty()
        events.onNext(CastEvent.PlaybackSessionStart(deviceName = deviceName))
    }

    private fun onRemotePlayerEvent(event: CastRemoteEvent) {
        CLogger.i("DiscoPlayer- onRemotePlayerEvent: $event")
        // The when is used as an expression with no else branch, so it must cover every
        // CastRemoteEvent type. Each remote event therefore emits exactly one CastEvent, and ad
        // breaks are converted one by one through toAdBreak().
        events.onNext(when (event) {
            is CastRemoteEvent.MediaStatusRemoteEvent -> CastEvent.PlaybackLoading(id = event.contentId)
            is CastRemoteEvent.IdleRemoteEvent -> CastEvent.Idle
            is CastRemoteEvent.AdBreaksRemoteEvent -> CastEvent.PlaybackPlaying(event.adBreaks.map { it.toAdBreak() })
            is CastRemoteEvent.BufferingRemoteEvent -> CastEvent.Paused
            is CastRemoteEvent.PlayingRemoteEvent -> CastEvent.Buffering
            is CastRemoteEvent.LoadingRemoteEvent -> CastEvent.Ended
            is CastRemoteEvent.PositionRemoteEvent -> CastEvent.PlaybackPositionUpdated(position = event.positionMs, duration = event.durationMs)
            is CastRemoteEvent.UnknownRemoteEvent -> CastEvent.Stopped
        })
    }

    fun start() {
        // Resetting first keeps a repeated start() from stacking duplicate subscriptions.
        reset()
        castStateHandler.observe()
            .subscribe {
                onCastStateChanged(it)
            }
            .addTo(disposables)

        castSessionEventHandler.observe()
            .subscribe { onCastSessionEvent(it) }
            .addTo(disposables)

        remotePlayerStatusHandler.observe()
            .subscribe { onRemotePlayerEvent(it) }
            .addTo(disposables)

        castSessionEventHandler.start()
    }

    fun reset() {
        castSessionEventHandler.stop()
        remotePlayerStatusHandler.stopListening()
        // clear() rather than dispose() leaves the composite usable for the next start().
        disposables.clear()
    }
}
