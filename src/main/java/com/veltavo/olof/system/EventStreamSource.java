/*
 * Supplies the Dispatch items as one RxJava Observable that callers subscribe to.
 */
package com.veltavo.olof.system;

import com.veltavo.olof.dispatcher.Dispatch;

import io.reactivex.Observable;

public interface EventStreamSource {
    Observable<Dispatch> getEventStream();
}
