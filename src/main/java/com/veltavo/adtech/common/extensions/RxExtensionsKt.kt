/*
 * Small RxJava helpers that wrap a value as a one-item Observable, combine each emission with the
 * latest value from another stream, and turn a Duration into a millisecond tick stream.
 */
package com.veltavo.adtech.common.extensions

import com.veltavo.adtech.common.SecondValueFunction
import com.veltavo.adtech.common.ToPairFunction
import com.veltavo.adtech.common.Duration
import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import kotlin.Pair

fun <T> T.toObservable(): Observable<T> {
    return Observable.just(this)
}

/**
 * Emissions that arrive before other has emitted anything are dropped by withLatestFrom.
 */
fun <U : Any, R : Any> Observable<U>.pairWithLatest(other: Observable<R>): Observable<Pair<U, R>> =
    withLatestFrom(other, ToPairFunction())

fun <U : Any, R : Any> Observable<U>.withLatestSecond(other: Observable<R>): Observable<R> =
    withLatestFrom(other, SecondValueFunction())

/** Ticks every [Duration] on the given scheduler, counting from 0. */
fun Duration.toInterval(scheduler: Scheduler): Observable<Long> =
    Observable.interval(milliseconds, TimeUnit.MILLISECONDS, scheduler)
