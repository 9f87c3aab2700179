package com.permutive.android.common.cache.rx

import com.permutive.android.common.cache.TimedCache
import io.reactivex.Single

object RxCacheHelper {
    /** The cached value while it is fresh; else a new request, whose answer is cached. */
    fun <T : Any> cached(cache: TimedCache<T>, request: () -> Single<T>): Single<T> = Single.defer {
        cache.get()?.let { Single.just(it) } ?: request().doOnSuccess(cache::put)
    }
}
