/*
 * Turns a stream of response codes into a stream of singles that each emit a Long.
 */
package com.veltavo.olof.dispatcher;

import com.veltavo.olof.api.LaaSResponseCode;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface ConnectionWatcher {
    Observable<Single<Long>> watchConnection(Observable<LaaSResponseCode> upstream);
}
