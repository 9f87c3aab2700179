/*
 * Sends log batches through the delegated dispatchToApi, pushes each full result into a subject
 * and gives callers only its response code. The delegated mapErrors turns that subject into the
 * error stream that observeErrors returns.
 */
package com.veltavo.olof.api

import com.veltavo.olof.dispatcher.Dispatch
import com.veltavo.olof.system.LoggableEvent
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

internal class ApiLogDispatcher(
    private val postLogsToApiUseCase: PostLogsToApiUseCase,
    private val systemLogWhenApiErrorsUseCase: ErrorStreamMapper
) : LogApiClient,
    PostLogsToApiUseCase by postLogsToApiUseCase,
    ErrorStreamMapper by systemLogWhenApiErrorsUseCase {
    /**
     * A PublishSubject does not replay, so an observer sees only the results sent after it
     * subscribes.
     */
    private val resultSubject = PublishSubject.create<PostLogsToApiUseCase.PostLogsToApiResult>()

    private val systemLogResults = mapErrors(resultSubject)
    override fun observeErrors(): Observable<LoggableEvent<LaaSApiErrorResponse>> =  systemLogResults

    override fun sendBatch(logs: List<Dispatch>): Single<LaaSResponseCode> =
        logs.dispatchToApi()
            .doOnSuccess { resultSubject.onNext(it) }
            .map { result -> result.result }
}
