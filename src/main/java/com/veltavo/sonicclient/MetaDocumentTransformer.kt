/*
 * Turns streams of JSON:API documents into streams of their data. Each document first goes through
 * the error logging transformer. Its meta is then dispatched to the meta parser, and only after
 * that is the data taken out and cast to T.
 */
package com.veltavo.sonicclient

import com.github.jasminb.jsonapi.JSONAPIDocument
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.SingleTransformer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher

internal class MetaDocumentTransformer<T>(
    private val errorHandlerTransformer: ErrorHandlerTransformer<JSONAPIDocument<T>>,
    private val metaParser: MetaParser
) : FlowableTransformer<JSONAPIDocument<T>, T>, SingleTransformer<JSONAPIDocument<T>, T> {
    override fun apply(upstream: Flowable<JSONAPIDocument<T>>): Publisher<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnNext { metaParser.dispatchMeta(it) }
            .map { it.get() as T }
            .subscribeOn(Schedulers.io())
    }

    /**
     * A Single emits once, so meta is dispatched once per call, and doOnSuccess runs before map,
     * so the meta handler gets the site meta before subscribers get the data.
     */
    override fun apply(upstream: Single<JSONAPIDocument<T>>): SingleSource<T> {
        return upstream
            .compose(errorHandlerTransformer)
            .doOnSuccess { metaParser.dispatchMeta(it) }
            .map { it.get() as T }
            .subscribeOn(Schedulers.io())
    }
}
