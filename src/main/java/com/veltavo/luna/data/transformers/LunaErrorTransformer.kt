/*
 * Rewrites the error of any of the four RxJava stream types by passing the upstream throwable
 * through ThrowableMapper and emitting the mapped throwable as the stream's error. Values and
 * normal completion pass through unchanged, and only the terminal error is replaced. The nested
 * factory holds the mapper so that a transformer of any element type can be created and applied
 * with compose.
 */
package com.veltavo.luna.data.transformers

import com.veltavo.luna.mappers.ThrowableMapper
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import org.reactivestreams.Publisher

/**
 * A transformer able to map any Sonic throwables to their equivalent Luna version.
 *
 * @property lunaErrorMapper The error mapper that converts the throwables mapping.
 */
class LunaErrorTransformer<T>(
    private val lunaErrorMapper: ThrowableMapper
) : SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer {

    /**
     * The supplier form of error defers the mapping until the error source is subscribed, which
     * onErrorResumeNext does right after upstream fails.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.onErrorResumeNext { throwable: Throwable ->
            Observable.error { mapObservableThrowable(throwable) }
        }

    private fun mapObservableThrowable(throwable: Throwable) =
        lunaErrorMapper.map(throwable)

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.onErrorResumeNext { throwable: Throwable ->
            Flowable.error { mapFlowableThrowable(throwable) }
        }

    private fun mapFlowableThrowable(throwable: Throwable) =
        lunaErrorMapper.map(throwable)

    /**
     * T plays no part for Completable; the same mapper is used.
     */
    override fun apply(upstream: Completable): CompletableSource =
        upstream.onErrorResumeNext { throwable: Throwable ->
            Completable.error { mapCompletableThrowable(throwable) }
        }

    private fun mapCompletableThrowable(throwable: Throwable) =
        lunaErrorMapper.map(throwable)

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.onErrorResumeNext { throwable: Throwable ->
            Single.error { mapSingleThrowable(throwable) }
        }

    private fun mapSingleThrowable(throwable: Throwable) =
        lunaErrorMapper.map(throwable)

    /**
     * Holds one mapper and builds a transformer for whatever element type T the call site needs.
     */
    class LunaErrorTransformerFactory(
        private val lunaErrorMapper: ThrowableMapper
    ) {
        fun <T> create(): LunaErrorTransformer<T> {
            return LunaErrorTransformer(lunaErrorMapper)
        }
    }
}
