/*
 * Keeps a script current: run() fetches it once, falling back to the stored copy on failure, then
 * polls at the configured interval. Each distinct result goes into a subject read through
 * getStringStream(). Fetched scripts are trimmed and, when new, saved to the store and memory.
 * Nothing is emitted until run() is subscribed.
 */
package com.permutive.android.engine

import arrow.core.getOrElse
import arrow.core.toOption
import com.permutive.android.common.PersistentValueStore
import com.permutive.android.config.ConfigProvider
import com.permutive.android.network.NetworkErrorHandler
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit

internal class CachedScriptProvider(
    private val workspaceId: String,
    private val repository: PersistentValueStore<String>,
    private val configProvider: ConfigProvider,
    private val networkErrorHandler: NetworkErrorHandler,
    private val endpoint: (workspaceId: String) -> Single<String>
) : StringStreamProvider {

    /**
     * Loaded and trimmed once at construction; replaced only after a fetch returns a different
     * script.
     */
    private var maybeScript = repository.get().toOption().map { it.trim() }
    /**
     * Replays the latest script to each new subscriber.
     */
    private val scriptSubject: io.reactivex.subjects.BehaviorSubject<String> = io.reactivex.subjects.BehaviorSubject.create()

    override fun getStringStream(): Observable<String> = scriptSubject

    private fun getScript(): Single<String> = endpoint(workspaceId)
        .map { it.trim() }
        .compose(networkErrorHandler.logError { "Error retrieving script" })
        .doOnSuccess { newScript ->
            // Persist the fetched script only when it differs from the cached one
            maybeScript.filter { it == newScript }
                .fold({
                    repository.store(newScript)
                    maybeScript = newScript.toOption()
                }, {
                    // Script hasn't changed
                })
        }

    private fun getScriptFromCache(): Maybe<String> = maybeScript
        .map { Maybe.just(it) }
        .getOrElse { Maybe.empty() }

    /**
     * A new poll interval restarts the timer. With nothing cached the first fetch is immediate;
     * otherwise it waits one interval, e.g. 60 seconds when pollSeconds is 60.
     */
    private fun pollScript(): Observable<String> = configProvider.configuration()
        .map { it.pollSeconds }
        .switchMap { timeInSeconds ->
            maybeScript.fold({
                // Go and fetch the script immediately
                Observable.interval(0, timeInSeconds, TimeUnit.SECONDS)
            }, {
                Observable.interval(timeInSeconds, TimeUnit.SECONDS)
            }).switchMapMaybe {
                // Failures are retried once connected, then dropped, so a bad fetch never ends
                // polling.
                getScript()
                    .compose(networkErrorHandler.retryWhenConnected())
                    .toMaybe()
                    .onErrorComplete()
            }
        }

    private fun getScriptOrCached(): Maybe<String> = getScript()
        .toMaybe()
        .onErrorResumeNext { _: Throwable -> getScriptFromCache() }

    fun run(): Completable = Observable.concatArray(
        getScriptOrCached().toObservable(),
        pollScript()
    )
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .distinctUntilChanged()
        .doOnNext { scriptSubject.onNext(it) }
        .ignoreElements()
}
