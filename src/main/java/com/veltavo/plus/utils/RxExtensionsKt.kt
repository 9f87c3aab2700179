/*
 * Extension helpers for RxJava Single and Completable that run upstream work on the IO scheduler
 * and deliver results on the Android main thread. The subscribe helpers apply those schedulers and
 * forward the result or error to caller lambdas, returning the Disposable the caller must keep to
 * cancel.
 */
package com.veltavo.plus.utils

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * subscribeOn affects the source wherever it sits in the chain, so calling it after observeOn
 * still moves the work to IO.
 */
fun <T> Single<T>.applyDefaultSchedulers(): Single<T> {
    return observeOnMain().subscribeOnIo()
}

fun <T> Single<T>.observeOnMain(): Single<T> {
    return observeOn(AndroidSchedulers.mainThread())
}

fun <T> Single<T>.subscribeOnIo(): Single<T> {
    return subscribeOn(Schedulers.io())
}

fun <T> Single<T>.subscribeSingleDefault(onSuccess: (T) -> Unit, onError: (Throwable) -> Unit): Disposable {
    return this.applyDefaultSchedulers()
        .subscribe({ onSuccess.invoke(it) }, { onError.invoke(it) })
}

fun Completable.applyDefaultSchedulers(): Completable {
    return observeOnMain().subscribeOnIo()
}

fun Completable.observeOnMain(): Completable {
    return observeOn(AndroidSchedulers.mainThread())
}

fun Completable.subscribeOnIo(): Completable {
    return subscribeOn(Schedulers.io())
}

fun Completable.subscribeCompletableDefault(onComplete: () -> Unit, onError: (Throwable) -> Unit): Disposable {
    return this.applyDefaultSchedulers()
        .subscribe({ onComplete.invoke() }, { onError.invoke(it) })
}
