/*
 * Implements CastEventSource with no cast behind it: every stream is Observable.empty(), which
 * completes at once without emitting, so subscribers get no position, device name or connection
 * state. start and stop hold no state or subscriptions, so they can be called in any order or not
 * at all.
 */
package com.veltavo.cast

import com.veltavo.cast.CastEventSource.Event as CastData
import io.reactivex.Observable

class EmptyCastDataSource : CastEventSource {
    override fun observeIdleEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeLoadingEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observePlayingEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observePausedEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeCastConnected(): Observable<Boolean> {
        return Observable.empty()
    }

    override fun observeEndedEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observePosition(): Observable<CastData.Position> {
        return Observable.empty()
    }

    override fun observeBufferingEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeErrorEvents(): Observable<CastData> {
        return Observable.empty()
    }

    override fun observeDeviceName(): Observable<CastData.DeviceName> {
        return Observable.empty()
    }

    override fun start() {
    }

    override fun stop() {
    }
}
