/*
 * Rx helpers that project streams of pairs onto their first or second elements, and turn a
 * millisecond count into a timer Single.
 */
package com.veltavo.olof.common

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal fun <A, B> Observable<Pair<A, B>>.firsts(): Observable<A> = map { it.first }

internal fun <A, B> Observable<Pair<A, B>>.seconds(): Observable<B> = map { it.second }

internal fun Long.timer(scheduler: Scheduler): Single<Long> =
    Single.timer(this, TimeUnit.MILLISECONDS, scheduler)
