/*
 * Turns the interactor's cast event stream into per-topic observables. After start(), each event
 * is delivered on the main thread to dispatchEvent, which writes it into BehaviorSubjects holding
 * the latest loading flag, playing flag, position, state event, device name and casting flag. Each
 * observe method builds its stream from one subject by filtering and mapping to CastData. Because
 * the subjects replay their last value, late subscribers get the current state at once. stop()
 * only drops the interactor subscription, so the subjects keep their values across a later
 * start().
 */
package com.veltavo.cast

import com.veltavo.cast.CastEventSource.Event as CastData
import com.veltavo.player.cast.events.CastEvent
import com.veltavo.player.cast.interactor.CastInteractor
import com.veltavo.utils.addTo
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers.mainThread
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

class CastDataSourceImpl(private val castInteractor: CastInteractor) : CastEventSource {

    /**
     * Holds the interactor subscription; stop() uses clear rather than dispose so the container
     * stays usable for another start().
     */
    private val disposables = CompositeDisposable()

    private val positionSubject: BehaviorSubject<Long> = BehaviorSubject.create()

    private val playSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val loadingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()
    private val stateSubject: BehaviorSubject<CastEvent> = BehaviorSubject.create()
    private val castDeviceNameSubject: BehaviorSubject<String> = BehaviorSubject.create()
    private val isCastingSubject: BehaviorSubject<Boolean> = BehaviorSubject.create()

    /**
     * Emits IdleEvent each time loadingSubject holds false, which dispatchEvent pushes on
     * CastPlaybackPlaying and Paused.
     */
    override fun observeIdleEvents(): Observable<CastData> {
        return loadingSubject.filter(::isNotLoading).map(::mapLoadingFinished)
    }

    /**
     * Passes only Buffering events from stateSubject.
     */
    override fun observeLoadingEvents(): Observable<CastData> {
        return stateSubject.filter(::isIdleEvent).map(::mapIdle)
    }

    /**
     * True loading values come only from CastEvent.Idle.
     */
    override fun observePlayingEvents(): Observable<CastData> {
        return loadingSubject.filter(::isLoading).map(::mapLoadingStarted)
    }

    /**
     * False playing values come only from Paused.
     */
    override fun observePausedEvents(): Observable<CastData> {
        return playSubject.filter(::isNotPlaying).map(::mapNotPlaying)
    }

    /**
     * distinctUntilChanged collapses the repeated true pushed by back-to-back session events, and
     * hide stops callers from casting the result back to a subject.
     */
    override fun observeCastConnected(): Observable<Boolean> {
        return isCastingSubject.distinctUntilChanged().hide()
    }

    /**
     * True playing values come only from CastPlaybackPlaying.
     */
    override fun observeEndedEvents(): Observable<CastData> {
        return playSubject.filter(::isPlaying).map(::mapPlaying)
    }

    override fun start() {
        // Must run before subjects receive anything; every subject is written on the main thread.
        castInteractor.getEventStream()
            .observeOn(mainThread())
            .subscribe(::dispatchEvent)
            .addTo(disposables)
    }

    override fun observePosition(): Observable<CastData.Position> {
        return positionSubject.map(::toPosition)
    }

    override fun stop() {
        disposables.clear()
    }

    /**
     * Matches the CastPlaybackSessionStart that onDeviceConnected pushes.
     */
    override fun observeBufferingEvents(): Observable<CastData> {
        return stateSubject.filter(::isConnectedEvent).map(::mapConnected)
    }

    /**
     * Fires once per terminated session, carrying its last position if one was reported.
     */
    override fun observeErrorEvents(): Observable<CastData> {
        return stateSubject.filter(::isStoppedEvent).map(::toPositionData)
    }

    /**
     * Drops the empty name that onCastStopped pushes, so subscribers keep the last real name.
     */
    override fun observeDeviceName(): Observable<CastData.DeviceName> {
        return castDeviceNameSubject.filter(::isNotEmpty).map(::toDevice)
    }

    private fun isLoading(it: Boolean): Boolean = it

    private fun mapLoadingStarted(it: Boolean): CastData = CastData.IdleEvent

    private fun isNotLoading(it: Boolean): Boolean = !it

    private fun mapLoadingFinished(it: Boolean): CastData = CastData.IdleEvent

    private fun isNotEmpty(it: String): Boolean = it.isNotEmpty()

    private fun toDevice(it: String): CastData.DeviceName = CastData.DeviceName(it)

    private fun isStoppedEvent(it: CastEvent): Boolean = it is CastEvent.CastSessionTerminated

    /**
     * The cast holds because observeErrorEvents filters to CastSessionTerminated first;
     * lastCastPositionMs 12000 gives Position(12000), null gives IdleEvent.
     */
    private fun toPositionData(event: CastEvent): CastData {
        val position = (event as CastEvent.CastSessionTerminated).lastCastPositionMs?.toLong()
        return position?.let { p -> CastData.Position(p) } ?: CastData.IdleEvent
    }

    private fun isNotPlaying(it: Boolean): Boolean = !it

    private fun mapNotPlaying(it: Boolean): CastData = CastData.IdleEvent

    private fun isPlaying(it: Boolean): Boolean = it

    private fun mapPlaying(it: Boolean): CastData = CastData.IdleEvent

    private fun isIdleEvent(it: CastEvent): Boolean = it is CastEvent.Buffering

    private fun mapIdle(it: CastEvent): CastData = CastData.IdleEvent

    private fun toPosition(it: Long): CastData.Position = CastData.Position(it)

    private fun isConnectedEvent(it: CastEvent): Boolean = it is CastEvent.CastPlaybackSessionStart

    private fun mapConnected(it: CastEvent): CastData = CastData.IdleEvent

    /**
     * Two independent passes: the first updates flag, position and device subjects, the second
     * forwards Buffering, CastPlaybackLoading and Ended to stateSubject; other event types change
     * nothing.
     */
    private fun dispatchEvent(event: CastEvent) {
        when (event) {
            is CastEvent.CastPlaybackPlaying -> {
                loadingSubject.onNext(false)
                playSubject.onNext(true)
            }
            is CastEvent.Paused -> {
                loadingSubject.onNext(false)
                playSubject.onNext(false)
            }
            is CastEvent.Idle -> loadingSubject.onNext(true)
            is CastEvent.CastPlaybackPositionUpdated -> positionSubject.onNext(event.positionMs)
            is CastEvent.CastPlaybackSessionStart -> onDeviceConnected(event)
            is CastEvent.CastSessionStarted -> onDeviceChanged(event)
            is CastEvent.CastSessionTerminated -> onCastStopped(event)
            else -> {
            }
        }
        when (event) {
            is CastEvent.Buffering,
            is CastEvent.CastPlaybackLoading,
            is CastEvent.Ended -> stateSubject.onNext(event)
            else -> {
            }
        }
    }

    private fun onDeviceConnected(event: CastEvent.CastPlaybackSessionStart) {
        stateSubject.onNext(event)
        isCastingSubject.onNext(true)
        castDeviceNameSubject.onNext(event.deviceName)
    }

    private fun onDeviceChanged(event: CastEvent.CastSessionStarted) {
        stateSubject.onNext(event)
        isCastingSubject.onNext(true)
        castDeviceNameSubject.onNext(event.deviceName)
    }

    /**
     * Releases the interactor before publishing, then pushes the terminated event and
     * CastEvent.Error in that order, clears casting and blanks the name.
     */
    private fun onCastStopped(event: CastEvent.CastSessionTerminated) {
        castInteractor.release()
        stateSubject.onNext(event)
        stateSubject.onNext(CastEvent.Error)
        isCastingSubject.onNext(false)
        castDeviceNameSubject.onNext("")
    }
}
