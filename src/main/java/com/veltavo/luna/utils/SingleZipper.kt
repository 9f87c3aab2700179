/*
 * Zips two or three Singles so that only the first error among them reaches the zip operator. Each
 * call through the companion makes a new zipper, and every source it wraps shares that zipper's
 * completed flag. Each source is wrapped in a DelegatingSingle whose observer forwards
 * subscription and success unchanged but lets an error through only while the flag is unset.
 */
package com.veltavo.luna.utils

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicBoolean

internal class SingleZipper private constructor() {
    /**
     * Set by the first error and never reset, so one zipper serves a single zip.
     */
    private val completed = AtomicBoolean()

    fun <T> wrap(
        single: Single<T>
    ) = DelegatingSingle(single)

    private fun <T, U, V, R> zip3(
        single1: Single<T>,
        single2: Single<U>,
        single3: Single<V>,
        zipper: (T, U, V) -> R
    ): Single<R> = Single.zip(wrap(single1), wrap(single2), wrap(single3), zipper)

    private fun <T, U, R> zip2(
        single1: Single<T>,
        single2: Single<U>,
        zipper: (T, U) -> R
    ): Single<R> = Single.zip(wrap(single1), wrap(single2), zipper)

    companion object {
        fun <T, U, V, R> zip3(
            single1: Single<T>,
            single2: Single<U>,
            single3: Single<V>,
            zipper: (T, U, V) -> R
        ) = SingleZipper().zip3(single1, single2, single3, zipper)

        fun <T, U, R> zip2(
            single1: Single<T>,
            single2: Single<U>,
            zipper: (T, U) -> R
        ) = SingleZipper().zip2(single1, single2, zipper)
    }

    inner class DelegatingSingle<T>(
        private val delegate: Single<T>
    ) : Single<T>() {

        override fun subscribeActual(
            observer: SingleObserver<in T>
        ) = delegate.subscribe(DelegatingObserver(observer))
    }

    inner class DelegatingObserver<T>(private val source: SingleObserver<T>) : SingleObserver<T> {

        override fun onSubscribe(d: Disposable) = source.onSubscribe(d)

        override fun onError(e: Throwable) {
            // Single.zip already fails on the first error. Later errors from the other sources are
            // dropped here instead of reaching it.
            if (completed.compareAndSet(false, true)) {
                source.onError(e)
            }
        }

        override fun onSuccess(value: T) = source.onSuccess(value)
    }
}
