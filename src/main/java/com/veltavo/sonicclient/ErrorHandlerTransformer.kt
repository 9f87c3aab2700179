/*
 * Adds error logging to Flowable, Single and Completable streams. Each apply adds a doOnError step
 * that passes the error to the reporter and lets the same error go on downstream, so subscribers
 * still receive it. Each apply also subscribes upstream on the io scheduler.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.handlers.SonicErrorReporter
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

/**
 * Routes stream errors through [SonicErrorReporter] before continuing the stream.
 *
 * @property errorHandler Logger capable of receiving and processing errors.
 */
internal class ErrorHandlerTransformer<T>(
        private val errorHandler: SonicErrorReporter
) : FlowableTransformer<T, T>, SingleTransformer<T, T>, CompletableTransformer {

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return upstream
                .subscribeOn(Schedulers.io())
                .doOnError { error -> errorHandler.logError(error) }
                .subscribeOn(Schedulers.io())
    }

    /**
     * A Completable emits no values, so only its error path is touched, and its subscription also
     * moves to the io scheduler.
     */
    override fun apply(upstream: Completable): CompletableSource {
        return upstream
                .doOnError { error -> errorHandler.logError(error) }
                .subscribeOn(Schedulers.io())
    }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        return upstream
                .subscribeOn(Schedulers.io())
                .doOnError { error -> errorHandler.logError(error) }
                .subscribeOn(Schedulers.io())
    }
}
