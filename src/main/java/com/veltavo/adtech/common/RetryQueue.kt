/*
 * Jobs passed to enqueue flow through a PublishSubject into retryJobs, which runs them in order
 * and emits their results on jobs. A PublishSubject drops anything sent while nobody is
 * subscribed, so jobs enqueued before jobs has a subscriber never run.
 */
package com.veltavo.adtech.common

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject

public open class RetryQueue<T>(
    restart: Flowable<*>,
    jobRetryPolicy: RetryPolicy,
    queueRetryPredicate: (Throwable) -> Boolean
) {

    private val jobSubject = PublishSubject.create<Single<T>>()

    public val jobs: Observable<T> =
        jobSubject.retryJobs(
            restart,
            jobRetryPolicy,
            queueRetryPredicate
        )

    public fun enqueue(job: Single<T>) {
        jobSubject.onNext(job)
    }
}
