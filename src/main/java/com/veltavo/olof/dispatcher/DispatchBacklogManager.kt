/*
 * Wires a feedback loop that buffers incoming dispatches, sends batches to the log API and
 * requeues failed batches. Each batch request is a Mail.RequestBatch pushed into a subject, and
 * process places the requested batch into that request's SingleSubject. The batch is then sent to
 * the API. The results come back as Requeue mail, batch-size updates and connection delays, which
 * together produce the next request. Every operator is delegated to the injected EventDispatcher.
 */
package com.veltavo.olof.dispatcher

import com.veltavo.olof.api.LaaSResponseCode
import com.veltavo.olof.api.LogApiClient
import com.veltavo.olof.models.Empty
import com.veltavo.olof.system.LoggableEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal class DispatchBacklogManager(
    logs: Observable<Dispatch>,
    api: LogApiClient,
    private val useCases: EventDispatcher
) : EventDispatcher {
  /**
   * Derived from backlog updates by observeEmpty; init does not subscribe to it itself.
   */
  val results: Observable<LoggableEvent<Empty>>

  init {
    val requests: PublishSubject<ManageBacklogUseCase.Mail.RequestBatch> =
        PublishSubject.create()
    val apiResults: Observable<Pair<List<Dispatch>, LaaSResponseCode>> =
        requests
            .flatMapSingle { request ->
              request.batches.flatMap { batch ->
                when {
                  // An empty batch skips the API call and is reported as SUCCESS.
                  batch.isEmpty() -> Single.just(batch to LaaSResponseCode.SUCCESS)
                  else -> api.sendBatch(batch).map { apiResult -> batch to apiResult }
                }
              }
            }
            .share()
    val addActions: Observable<ManageBacklogUseCase.Mail.Add> =
        logs.map(ManageBacklogUseCase.Mail::Add)
    // Requests are merged in as well, so process sees each RequestBatch and can fill its subject.
    val merged: Observable<ManageBacklogUseCase.Mail> =
        Observable.merge(
            addActions,
            filterBatches(apiResults).map(ManageBacklogUseCase.Mail::Requeue),
            requests)
    // Shared because both observeEmpty and mergeStreams consume it.
    val backlog: Observable<ManageBacklogUseCase.BacklogUpdate> =
        process(merged).share()
    results = observeEmpty(backlog)
    val batchSize: Observable<BatchSizeProvider.BatchSize> = computeBatchSizes(apiResults)
    val delays: Observable<Single<Long>> =
        watchConnection(apiResults.map { (_, apiResult) -> apiResult })
    // This subscription starts the loop at construction, and each Int from mergeStreams becomes
    // the size of a new RequestBatch.
    mergeStreams(backlog, delays, batchSize)
        .map(ManageBacklogUseCase.Mail::RequestBatch)
        .subscribe(requests)
  }

  override fun watchConnection(upstream: Observable<LaaSResponseCode>): Observable<Single<Long>> =
      useCases.watchConnection(upstream)

  override fun observeEmpty(upstream: Observable<ManageBacklogUseCase.BacklogUpdate>):
      Observable<LoggableEvent<Empty>> = useCases.observeEmpty(upstream)

  override fun mergeStreams(
      backlog: Observable<ManageBacklogUseCase.BacklogUpdate>,
      delays: Observable<Single<Long>>,
      batchSize: Observable<BatchSizeProvider.BatchSize>
  ): Observable<Int> = with(useCases) { mergeStreams(backlog, delays, batchSize) }

  override fun process(
      incoming: Observable<ManageBacklogUseCase.Mail>
  ): Observable<ManageBacklogUseCase.BacklogUpdate> = with(useCases) { process(incoming) }

  override fun computeBatchSizes(upstream: Observable<Pair<List<Dispatch>, LaaSResponseCode>>):
      Observable<BatchSizeProvider.BatchSize> = useCases.computeBatchSizes(upstream)

  override fun filterBatches(upstream: Observable<Pair<List<Dispatch>, LaaSResponseCode>>):
      Observable<List<Dispatch>> = useCases.filterBatches(upstream)
}
