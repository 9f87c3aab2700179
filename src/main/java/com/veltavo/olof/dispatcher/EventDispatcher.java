/*
 * Combines the backlog, merging, connection, filtering, batch sizing and empty-event contracts
 * into one type.
 */
package com.veltavo.olof.dispatcher;

public interface EventDispatcher extends ManageBacklogUseCase, EventMerger, ConnectionWatcher, BatchFilter, BatchSizeProvider, EmptyEventSource {
}
