/*
 * Wraps a Sonic API call stream by first composing a token transformer for the given client and
 * then resubscribing on error whenever sonicRetryHandler allows it. Each of the four apply
 * overloads works the same way for its RxJava type. The nested factory keeps the token factory and
 * retry predicate, so one transformer can be created per client.
 */
package com.veltavo.luna.data.transformers

import com.veltavo.luna.data.SonicRetryPredicate
import com.veltavo.sonicclient.api.SonicApi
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

class SonicApiCallTransformer<T>(
    private val sonicTokenTransformerFactory: SonicTokenTransformer.Factory,
    private val sonicRetryHandler: SonicRetryPredicate,
    private val sonicClient: SonicApi
) : SingleTransformer<T, T>,
    FlowableTransformer<T, T>,
    ObservableTransformer<T, T>,
    CompletableTransformer {

    /**
     * Order matters: retry wraps the already composed stream, so each resubscription passes
     * through the token handling again.
     */
    override fun apply(upstream: Observable<T>): ObservableSource<T> =
        upstream.compose(ensureTokenTransformer<T>()).retry(
            sonicRetryHandler
        )

    override fun apply(upstream: Flowable<T>): Publisher<T> =
        upstream.compose(ensureTokenTransformer<T>()).retry(
            sonicRetryHandler
        )

    override fun apply(upstream: Completable): CompletableSource =
        upstream.compose(ensureTokenTransformer<T>()).retry(
            sonicRetryHandler
        )

    override fun apply(upstream: Single<T>): SingleSource<T> =
        upstream.compose(ensureTokenTransformer<T>()).retry(
            sonicRetryHandler
        )

    /**
     * This method's own type parameter shadows the class's T, so each apply passes T explicitly;
     * each call asks the factory for a new token transformer.
     */
    fun <T> ensureTokenTransformer(): SonicTokenTransformer<T> {
        return sonicTokenTransformerFactory.create(sonicClient)
    }

    class SonicApiCallTransformerFactory(
        private val sonicTokenTransformerFactory: SonicTokenTransformer.Factory,
        private val sonicRetryHandler: SonicRetryPredicate
    ) {
        /**
         * Only the client varies per call; the token factory and retry predicate are shared by
         * every transformer this factory creates.
         */
        fun <T> create(sonicClient: SonicApi): SonicApiCallTransformer<T> {
            return SonicApiCallTransformer(
                sonicTokenTransformerFactory = sonicTokenTransformerFactory,
                sonicRetryHandler = sonicRetryHandler,
                sonicClient = sonicClient
            )
        }
    }
}
