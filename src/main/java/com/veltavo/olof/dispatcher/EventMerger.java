/*
 * Combines backlog updates, a schedule of Long-emitting singles and batch sizes into one stream of
 * integers.
 */
package com.veltavo.olof.dispatcher;

import io.reactivex.Observable;
import io.reactivex.Single;

public interface EventMerger {
    Observable<Integer> mergeStreams(Observable<ManageBacklogUseCase.BacklogUpdate> backlogUpdates, Observable<Single<Long>> batchingSchedule, Observable<BatchSizeProvider.BatchSize> batchSize);
}
