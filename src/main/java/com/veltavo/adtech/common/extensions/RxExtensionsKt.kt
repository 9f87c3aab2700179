package com.veltavo.adtech.common.extensions

import com.veltavo.adtech.common.SecondValueFunction
import com.veltavo.adtech.common.ToPairFunction
import io.reactivex.Observable
import kotlin.Pair

fun <T> T.toObservable(): Observable<T> {
    return Observable.just(this)
}

/**
 * Emits only when this source emits and the other has emitted at least once; earlier items are
 * dropped.
 */
fun <U : Any, R : Any> Observable<U>.pairWithLatest(other: Observable<R>): Observable<Pair<U, R>> =
    withLatestFrom(other, ToPairFunction())

/**
 * Keeps the latest value of the other source and discards this source's item.
 */
fun <U : Any, R : Any> Observable<U>.withLatestSecond(other: Observable<R>): Observable<R> =
    withLatestFrom(other, SecondValueFunction())
