package com.veltavo.olof.dispatcher.usecases

import com.veltavo.olof.dispatcher.ManageBacklogUseCase as BacklogProcessor
import com.veltavo.olof.dispatcher.BatchFilter
import com.veltavo.olof.dispatcher.BatchSizeProvider
import com.veltavo.olof.dispatcher.ConnectionWatcher
import com.veltavo.olof.dispatcher.EmptyEventSource
import com.veltavo.olof.dispatcher.EventDispatcher
import com.veltavo.olof.dispatcher.EventMerger

/**
 * EventDispatcher subtype that wraps up all of our use cases.
 */
internal class CompositeDispatcherUseCase(
    manageBacklogUseCase: BacklogProcessor,
    requestBatchesUseCase: EventMerger,
    delayRequestsAfterApiCallUseCase: ConnectionWatcher,
    requeueFailedBatchesUseCase: BatchFilter,
    adjustBatchSizeUseCase: BatchSizeProvider,
    sendBacklogSystemLogsUseCase: EmptyEventSource
) : EventDispatcher, BacklogProcessor by manageBacklogUseCase, EventMerger by requestBatchesUseCase, ConnectionWatcher by delayRequestsAfterApiCallUseCase, BatchFilter by requeueFailedBatchesUseCase, BatchSizeProvider by adjustBatchSizeUseCase, EmptyEventSource by sendBacklogSystemLogsUseCase
