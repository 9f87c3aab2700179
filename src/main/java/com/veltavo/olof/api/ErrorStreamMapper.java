/*
 * Turns a stream of log-post results into a stream of loggable API error events.
 */
package com.veltavo.olof.api;

import com.veltavo.olof.system.LoggableEvent;

import io.reactivex.Observable;

public interface ErrorStreamMapper {
    Observable<LoggableEvent<LaaSApiErrorResponse>> mapErrors(Observable<PostLogsToApiUseCase.PostLogsToApiResult> upstream);
}
