/*
 * Loads two home-screen rails in the background and republishes the results to listeners through
 * hot streams. Each load call subscribes once to its use case, runs the work on the IO scheduler
 * and delivers on the main thread, then pushes the result into a PublishSubject exposed as a
 * read-only Observable. Because a PublishSubject does not replay, observers must subscribe before
 * loadPrograms or loadWatchNext is called to receive that result. The returned subscriptions are
 * not kept, so a load in flight cannot be cancelled through this class.
 */
package com.veltavo.plus.ui.delegate

import android.annotation.SuppressLint
import android.content.Context
import com.veltavo.plus.common.config.data.cache.ConfigCacheImpl
import com.veltavo.plus.domain.usecases.ContinueWatchingUseCase
import com.veltavo.plus.domain.usecases.GetChannelCollectionUseCase
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import io.reactivex.Observable
import kotlin.collections.emptyList
import timber.log.Timber

class HomeContentLoader(
    context: Context,
    private val configCache: ConfigCacheImpl,
    private val getRecommendedShowsUseCase: GetChannelCollectionUseCase,
    private val getContinueWatchingUseCase: ContinueWatchingUseCase
) {

    private val watchNextSubject = PublishSubject.create<WatchNextData>()
    /**
     * Exposes the subject typed as Observable, so callers can listen but cannot emit.
     */
    val watchNextObservable: Observable<WatchNextData>
        get() = watchNextSubject

    private val programSubject = PublishSubject.create<ProgramData>()
    val programObservable: Observable<ProgramData>
        get() = programSubject

    companion object

    /**
     * Failures are only logged, so programObservable emits nothing for a failed load.
     */
    @SuppressLint("CheckResult")
    fun loadPrograms() {
        // With no configured channel rail alias the call does nothing and nothing is published.
        val alias = configCache.aliasListConfig?.homeChannelAliasList?.defaultChannelRailAlias
        alias?.let {
            // Results are delivered on the main thread while the work runs on the scheduler passed
            // to subscribeOn.
            getRecommendedShowsUseCase.getChannelCollection(alias, "recommended")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { programData ->
                        // Empty collections are not published.
                        if (programData.collection.isNotEmpty()) {
                            programSubject.onNext(programData)
                        }
                    },
                    { Timber.e(it) }
                )
        }
    }

    @SuppressLint("CheckResult")
    fun loadWatchNext() {
        // The alias may be null; it is passed to the use case as it is.
        val alias = configCache.aliasListConfig?.continueWatchingRailAlias
        // On failure an empty WatchNextData with an empty alias is published, so listeners still
        // receive a result instead of nothing.
        getContinueWatchingUseCase
            .getContinueWatching(alias)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(
                { watchNextData -> watchNextSubject.onNext(watchNextData) },
                { watchNextSubject.onNext(WatchNextData(videos = emptyList(), alias = "")) }
            )
    }
}
