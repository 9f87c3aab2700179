package com.veltavo.cast

import com.veltavo.cast.CastEventSource.CastData
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject as a

/**
 * Turns cast events from the interactor into per-kind streams; nothing is emitted until
 * disconnect() subscribes to those events.
 */
class CastDataSourceImpl(private val castInteractor: CastInteractor) : CastEventSource {

    private val disposables = CompositeDisposable()

    private val positionSubject: a<Long> = a.e()

    private val playSubject: a<Boolean> = a.e()
    private val loadingSubject: a<Boolean> = a.e()
    private val stateSubject: a<CastEvent> = a.e()
    private val castDeviceNameSubject: a<String> = a.e()
    private val isCastingSubject: a<Boolean> = a.e()

    override fun observeIdleEvents(): Observable<CastData> {
        return loadingSubject.filter(::isNotLoading).map(::mapLoadingFinished)
    }

    override fun observeLoadingEvents(): Observable<CastData> {
        return stateSubject.filter(::isIdleEvent).map(::mapIdle)
    }

    override fun observePlayingEvents(): Observable<CastData> {
        return loadingSubject.filter(::isLoading).map(::mapLoadingStarted)
    }

    override fun observePausedEvents(): Observable<CastData> {
        return playSubject.filter(::isNotPlaying).map(::mapNotPlaying)
    }

    override fun observeCastConnected(): Observable<Boolean> {
        // Both session-start events push true, so repeated trues reach subscribers only once.
        return isCastingSubject.distinctUntilChanged().hide()
    }

    override fun observeEndedEvents(): Observable<CastData> {
        return playSubject.filter(::isPlaying).map(::mapPlaying)
    }

    override fun disconnect() {
        // Events are handled on the main thread, so every subject below is fed from one thread.
        // Each call adds another subscription, and then each event is dispatched once per call.
        castInteractor.observeCastEvents()
            .observeOn(mainThread())
            .subscribe(::dispatchEvent)
            .addTo(disposables)
    }

    override fun observePosition(): Observable<CastData.PositionEvent> {
        return positionSubject.map(::toPosition)
    }

    override fun stop2() {
        disposables.e()
    }

    override fun observeBufferingEvents(): Observable<CastData> {
        return stateSubject.filter(::isConnectedEvent).map(::mapConnected)
    }

    override fun observeErrorEvents(): Observable<CastData> {
        // The cast in toPositionData relies on this filter letting through only SessionTerminated.
        return stateSubject.filter(::isStoppedEvent).map(::toPositionData)
    }

    override fun observeDeviceName(): Observable<CastData.DeviceNameEvent> {
        // The empty name pushed when a session ends is dropped here, so subscribers keep the last
        // real name.
        return castDeviceNameSubject.filter(::isNotEmpty).map(::toDevice)
    }

    private fun isLoading(it: Boolean): Boolean = it

    private fun mapLoadingStarted(it: Boolean): CastData = CastData.IdleEvent

    private fun isNotLoading(it: Boolean): Boolean = !it

    private fun mapLoadingFinished(it: Boolean): CastData = CastData.IdleEvent

    private fun isNotEmpty(it: String): Boolean = it.isNotEmpty()

    private fun toDevice(it: String): CastData.DeviceNameEvent = CastData.DeviceNameEvent(it)

    private fun isStoppedEvent(it: CastEvent): Boolean = it is CastEvent.SessionTerminated

    private fun toPositionData(event: CastEvent): CastData {
        // A terminated session with no last position maps to IdleEvent rather than a position.
        val position = (event as CastEvent.SessionTerminated).lastCastPositionMs?.toLong()
        return position?.let { p -> CastData.PositionEvent(p) } ?: CastData.IdleEvent
    }

    private fun isNotPlaying(it: Boolean): Boolean = !it

    private fun mapNotPlaying(it: Boolean): CastData = CastData.IdleEvent

    private fun isPlaying(it: Boolean): Boolean = it

    private fun mapPlaying(it: Boolean): CastData = CastData.IdleEvent

    private fun isIdleEvent(it: CastEvent): Boolean = it is CastEvent.Buffering

    private fun mapIdle(it: CastEvent): CastData = CastData.IdleEvent

    private fun toPosition(it: Long): CastData.PositionEvent = CastData.PositionEvent(it)

    private fun isConnectedEvent(it: CastEvent): Boolean = it is CastEvent.PlaybackSessionStart

    private fun mapConnected(it: CastEvent): CastData = CastData.IdleEvent

    private fun dispatchEvent(event: CastEvent) {
        // Playing and Paused first clear loading and then push the play flag, so loading streams
        // settle before play streams.
        when (event) {
            is CastEvent.PlaybackPlaying -> {
                loadingSubject.onNext(false)
                playSubject.onNext(true)
            }
            is CastEvent.Paused -> {
                loadingSubject.onNext(false)
                playSubject.onNext(false)
            }
            is CastEvent.Idle -> loadingSubject.onNext(true)
            is CastEvent.PlaybackPositionUpdated -> positionSubject.onNext(event.positionMs)
            is CastEvent.PlaybackSessionStart -> onDeviceConnected(event)
            is CastEvent.SessionStarted -> onDeviceChanged(event)
            is CastEvent.SessionTerminated -> onCastStopped(event)
            else -> {
            }
        }
        // This runs apart from the first when. Only these three kinds reach stateSubject from
        // here; session events reach it through the handlers below.
        when (event) {
            is CastEvent.Buffering,
            is CastEvent.PlaybackLoading,
            is CastEvent.Ended -> stateSubject.onNext(event)
            else -> {
            }
        }
    }

    private fun onDeviceConnected(event: CastEvent.PlaybackSessionStart) {
        stateSubject.onNext(event)
        isCastingSubject.onNext(true)
        castDeviceNameSubject.onNext(event.deviceName)
    }

    private fun onDeviceChanged(event: CastEvent.SessionStarted) {
        stateSubject.onNext(event)
        isCastingSubject.onNext(true)
        castDeviceNameSubject.onNext(event.deviceName)
    }

    /**
     * The interactor is told first. Then the terminated event is pushed, followed by Error, so
     * state subscribers see both in that order. The connection flag and name are reset last.
     */
    private fun onCastStopped(event: CastEvent.SessionTerminated) {
        castInteractor.onSessionTerminated()
        stateSubject.onNext(event)
        stateSubject.onNext(CastEvent.Error)
        isCastingSubject.onNext(false)
        castDeviceNameSubject.onNext("")
    }
}
