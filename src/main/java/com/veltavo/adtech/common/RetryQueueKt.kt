/*
 * Runs a stream of Single jobs one after another and emits each job's result. A failing job is
 * first retried under its RetryPolicy. If it still fails with an error the queue predicate
 * accepts, it waits for the next restart emission and is resubscribed, which also restarts the
 * policy's retry count. Errors the predicate rejects are logged, and the job is dropped so the
 * queue keeps going.
 */
package com.veltavo.adtech.common

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import org.reactivestreams.Publisher
import timber.log.Timber

/**
 * Expression sugar for enqueuing a job onto a [RetryQueue].
 *
 * @param retryQueue [RetryQueue] onto which the job will be enqueued.
 *
 */
public fun <T> Single<T>.enqueueJob(retryQueue: RetryQueue<T>) {
    retryQueue.enqueue(this)
}

public fun <T> Observable<Single<T>>.retryJobs(
    restart: Flowable<*>,
    jobRetryPolicy: RetryPolicy,
    queueRetryPredicate: (Throwable) -> Boolean
): Observable<T> {
    // concatMap holds later jobs back until the current one finishes or is dropped, so a job that
    // is waiting for restart blocks every job behind it.
    return concatMap { job -> retryJob(jobRetryPolicy, queueRetryPredicate, restart, job) }
}

private fun <T> retryJob(
    jobRetryPolicy: RetryPolicy,
    queueRetryPredicate: (Throwable) -> Boolean,
    restart: Flowable<*>,
    job: Single<T>
): Observable<T> {
    return job
        .applyRetryPolicy(jobRetryPolicy)
        .retryWhen{ errors -> awaitRestart(queueRetryPredicate, restart, errors)}
        .toObservable()
        .doOnError(::logDroppedJob)
        .onErrorResumeNext(Observable.empty())
}

private fun awaitRestart(
    queueRetryPredicate: (Throwable) -> Boolean,
    restart: Flowable<*>,
    errors: Flowable<Throwable>
): Publisher<*> = errors
    .flatMap { e -> restartOnRetriable(queueRetryPredicate, restart, e) }

// Non-retriable errors are rethrown; retriable ones wait for the next restart signal.
private fun restartOnRetriable(
    queueRetryPredicate: (Throwable) -> Boolean,
    restart: Flowable<*>,
    e: Throwable
): Publisher<*> = if (queueRetryPredicate(e)) {
    Timber.i("Retry queue awaiting restart signal after received retriable error $e")
    restart
        .take(1L)
        .doOnNext { logRestartSignal(it) }
} else {
    // Throwing here fails the retryWhen handler, which ends retrying and sends this error on to be
    // logged and swallowed.
    throw e
}

private fun logRestartSignal(it: Any?) {
    Timber.i("Retry queue restart signal received, retrying")
}

private fun logDroppedJob(e: Throwable) {
    Timber.d("Retry queue encountered non-retriable error, dropping job. $e")
}
