/*
 * Contract for cast playback event streams, split by player state plus connection, position and
 * device name. CastSessionController calls start() after subscribing and stop() in disconnect2().
 */
package com.veltavo.cast

import io.reactivex.Observable

interface CastEventSource {

    /**
     * Only Position and DeviceName carry data, and IdleEvent is a singleton.
     */
    sealed class Event {
        data class Position(val positionMs: Long) : Event()

        object IdleEvent : Event()

        data class DeviceName(val deviceName: String) : Event()
    }

    fun observeIdleEvents(): Observable<Event>

    fun observeLoadingEvents(): Observable<Event>

    fun observePlayingEvents(): Observable<Event>

    fun observePausedEvents(): Observable<Event>

    fun observeBufferingEvents(): Observable<Event>

    fun observeEndedEvents(): Observable<Event>

    fun observeErrorEvents(): Observable<Event>

    fun observeCastConnected(): Observable<Boolean>

    fun observePosition(): Observable<Event.Position>

    fun start()

    fun stop()

    fun observeDeviceName(): Observable<Event.DeviceName>
}
