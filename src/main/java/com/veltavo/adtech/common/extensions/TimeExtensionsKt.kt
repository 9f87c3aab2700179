/*
 * Turns a Duration into RxJava one-shot timers or repeating intervals on the caller's scheduler,
 * using its own time value and unit.
 */
package com.veltavo.adtech.common.extensions

import com.veltavo.adtech.common.Duration
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Scheduler

fun Duration.flowableTimer(scheduler: Scheduler): Flowable<Long> =
    Flowable.timer(time.value, time.unit, scheduler)

/**
 * The first tick comes after one full period.
 */
fun Duration.observableInterval(scheduler: Scheduler): Observable<Long> =
    Observable.interval(time.value, time.unit, scheduler)

fun Duration.observableTimer(scheduler: Scheduler): Observable<Long> =
    Observable.timer(time.value, time.unit, scheduler)
