/*
 * Turns backlog updates into a stream of loggable events that carry an empty payload.
 */
package com.veltavo.olof.dispatcher;

import com.veltavo.olof.models.Empty;
import com.veltavo.olof.system.LoggableEvent;

import io.reactivex.Observable;

public interface EmptyEventSource {
    Observable<LoggableEvent<Empty>> observeEmpty(Observable<ManageBacklogUseCase.BacklogUpdate> upstream);
}
