/*
 * Log API client contract that sends a batch of dispatches, reports a single response code for it,
 * and exposes a stream of API error events.
 */
package com.veltavo.olof.api;

import com.veltavo.olof.dispatcher.Dispatch;
import com.veltavo.olof.system.LoggableEvent;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

public interface LogApiClient {
    Observable<LoggableEvent<LaaSApiErrorResponse>> observeErrors();
    Single<LaaSResponseCode> sendBatch(List<Dispatch> dispatches);
}
