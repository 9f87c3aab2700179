/*
 * Exposes two separate RxJava streams, one of CastEvent items and one of CastState changes, each
 * subscribed on its own.
 */
package com.veltavo.player.cast.events;

import com.veltavo.player.cast.state.CastState;

import io.reactivex.Observable;

public interface CastEventSource {
    Observable<CastEvent> getEventStream();
    Observable<CastState> getStateStream();
}
