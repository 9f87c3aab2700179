package com.veltavo.luna.data.transformers

import com.veltavo.luna.data.login.PageCache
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
import timber.log.Timber

/**
 * Makes sure a Sonic API token is available before the upstream is subscribed, fetching and storing a new one when none is stored
 *
 * @param [loginPersistentDataSource] interface to the local storage holding the stored token
 * @param [sonicClient] interface to fetch a new token and to make authenticated API calls
 */
class SonicTokenTransformer<T>(
    private val loginPersistentDataSource: PageCache,
    private val sonicClient: SonicApi
) : SingleTransformer<T, T>, ObservableTransformer<T, T>, CompletableTransformer,
    FlowableTransformer<T, T> {

    /**
     * Built fresh on each read, so every subscription re-reads storage; a new token is fetched
     * only while the stored one is empty.
     */
    val token: Single<String>
        get() {
            // fromCallable defers the storage read until subscription, so a token saved by an
            // earlier subscriber is picked up.
            return Single.fromCallable { loginPersistentDataSource.getUserToken() }
                .filter { it != "" }
                .switchIfEmpty(
                    Single.defer { sonicClient.getAnonymousToken() }
                        .map { sonicToken ->
                            Timber.i("Received new token")
                            // A missing token becomes an empty string, which is still saved, so
                            // the next subscription fetches again.
                            sonicToken.token ?: ""
                        }
                        .doOnSuccess { token ->
                            loginPersistentDataSource.saveUserToken(token)
                        }
                )
                .doOnSuccess { loginToken ->
                    // ensure the token is available in the underlying SonicClient
                    sonicClient.clearSession(loginToken)
                }
        }

    override fun apply(upstream: Single<T>): SingleSource<T> {
        // The upstream is subscribed only after the token resolves; a failed fetch reaches the
        // subscriber as an error and the upstream never runs.
        return token.flatMap { upstream }
    }

    override fun apply(upstream: Completable): CompletableSource {
        return token.flatMapCompletable { upstream }
    }

    override fun apply(upstream: Observable<T>): ObservableSource<T> {
        return token.flatMapObservable { upstream }
    }

    override fun apply(upstream: Flowable<T>): Publisher<T> {
        return token.flatMapPublisher { upstream }
    }

    class Factory constructor(private val loginPersistentDataSource: PageCache) {

        /**
         * Each call builds a new transformer bound to the given client; the storage is shared
         * across them.
         */
        fun <T> create(
            sonicClient: SonicApi
        ): SonicTokenTransformer<T> {
            return SonicTokenTransformer(loginPersistentDataSource, sonicClient)
        }
    }

}
