/*
 * Wraps Retrofit's RxJava 2 call adapters so that a failed Sonic call reaches subscribers as a
 * RetrofitException. get asks the stock factory for an adapter and wraps it. Wrapper adapts the
 * call as usual, then swaps the error of whichever reactive type comes out. toRetrofitException
 * sorts each error into HTTP, network or unexpected.
 */
package com.veltavo.sonicclient.rx

import com.veltavo.sonicclient.model.RetrofitException
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import java.io.IOException
import java.lang.reflect.Type

/**
 * RxJava 2 call adapters whose streams fail with a [RetrofitException] in place of the raw error.
 */
class ErrorHandlingCallAdapterFactory private constructor() : CallAdapter.Factory() {
    /**
     * Built with create(), so calls run on the subscribing thread unless a scheduler is added
     * downstream.
     */
    private val original = RxJava2CallAdapterFactory.create()

    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        @Suppress("UNCHECKED_CAST")
        val adapter = original.get(returnType, annotations, retrofit) as CallAdapter<Any, Any>? ?: return null
        return Wrapper(adapter)
    }

    private class Wrapper(private val wrapped: CallAdapter<Any, Any>) : CallAdapter<Any, Any> {
        /**
         * Keeping the wrapped response type lets the converters parse the same body type.
         */
        override fun responseType(): Type = wrapped.responseType()

        /**
         * Any other adapted value is returned untouched, with no error mapping.
         */
        override fun adapt(call: Call<Any>): Any = when (val adapted = wrapped.adapt(call)) {
            is Single<*> -> adapted.onErrorResumeNext { e: Throwable -> Single.error(toRetrofitException(e)) }
            is Flowable<*> -> adapted.onErrorResumeNext { e: Throwable -> Flowable.error(toRetrofitException(e)) }
            is Observable<*> -> adapted.onErrorResumeNext { e: Throwable -> Observable.error(toRetrofitException(e)) }
            is Maybe<*> -> adapted.onErrorResumeNext { e: Throwable -> Maybe.error(toRetrofitException(e)) }
            is Completable -> adapted.onErrorResumeNext { e: Throwable -> Completable.error(toRetrofitException(e)) }
            else -> adapted
        }
    }

    companion object {
        /**
         * The constructor is private, so this is the only way to get the factory.
         */
        fun create(): CallAdapter.Factory = ErrorHandlingCallAdapterFactory()
    }
}

/**
 * An HTTP error answer becomes an HTTP [RetrofitException], an I/O failure a network one, anything
 * else an unexpected one; a [RetrofitException] stays as it is.
 */
fun toRetrofitException(throwable: Throwable): RetrofitException = when (throwable) {
    is RetrofitException -> throwable
    is HttpException -> {
        // A 404 answer with message "Not Found" gives the message "404 Not Found". The error body
        // is read once, inside RetrofitException, and an existing RetrofitException passes through
        // as it is rather than being rebuilt.
        val response = throwable.response()
        RetrofitException(
            "${response?.code()} ${response?.message()}",
            response?.raw()?.request?.url?.toString(),
            response,
            RetrofitException.Kind.HTTP,
            throwable
        )
    }
    is IOException -> RetrofitException(throwable.message, null, null, RetrofitException.Kind.NETWORK, throwable)
    else -> RetrofitException(throwable.message, null, null, RetrofitException.Kind.UNEXPECTED, throwable)
}
