package com.permutive.android.common

import com.squareup.moshi.JsonAdapter
import com.permutive.android.common.model.RequestError
import com.permutive.android.common.model.RequestErrorException
import com.permutive.android.logging.Logger
import io.reactivex.Flowable
import io.reactivex.Observable
import retrofit2.HttpException

/** Each value with the one before it (null for the first). */
fun <T : Any> Observable<T>.toPairs(): Observable<Pair<T, T?>> =
    scan(Pair<T?, T?>(null, null)) { (previous, _), value -> Pair(value, previous) }
        .skip(1)
        .map { (value, previous) -> Pair(value!!, previous) }

/** Logs [message] with each value. */
fun <T : Any> Flowable<T>.logWithMessage(logger: Logger, message: String): Flowable<T> =
    doOnNext { logger.log { "$message: $it" } }

/** An HTTP error whose body is the API's error becomes a [RequestErrorException]; other errors stay. */
fun Throwable.toPermutiveError(errorAdapter: JsonAdapter<RequestError>): Throwable =
    (this as? HttpException)?.response()?.errorBody()?.string()
        ?.let { body -> runCatching { errorAdapter.fromJson(body) }.getOrNull() }
        ?.let { RequestErrorException(it, this) }
        ?: this

/** Runs [action] with each value and its index (0 for the first). */
fun <T : Any> Observable<T>.withEmissionIndex(action: (T, Int) -> Unit): Observable<T> {
    return Observable.defer<T> {
        var index = 0
        doOnNext { action(it, index++) }
    }
}

/** Logs [message] with each value. */
fun <T : Any> Observable<T>.logOnNext(logger: Logger, message: String): Observable<T> =
    doOnNext { logger.log { "$message: $it" } }
