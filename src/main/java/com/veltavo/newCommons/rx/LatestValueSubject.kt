/*
 * Wraps a PublishSubject and forwards every call to it, while also recording the latest onNext
 * item in value; new subscribers are not sent that item when they subscribe.
 */
package com.veltavo.newCommons.rx

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.Subject
import io.reactivex.subjects.PublishSubject

/**
 * Provides a Subject which holds the value of the last instance of T that passed through onNext
 */
class LatestValueSubject<T>: Subject<T>() {

    /**
     * Null until the first onNext, left unchanged by onError or onComplete, and callers may also
     * set it.
     */
    var value: T? = null
    private val subject: PublishSubject<T> = PublishSubject.create()

    override fun hasThrowable(): Boolean {
        return subject.hasThrowable()
    }

    override fun hasComplete(): Boolean {
        return subject.hasComplete()
    }

    override fun getThrowable(): Throwable? {
        return subject.throwable
    }

    override fun hasObservers(): Boolean {
        return subject.hasObservers()
    }

    override fun onComplete() {
        subject.onComplete()
    }

    override fun onError(throwable: Throwable) {
        subject.onError(throwable)
    }

    override fun subscribeActual(observer: Observer<in T>) {
        subject.subscribe(observer)
    }

    /**
     * Observers get the item before value is updated, so an observer that reads value inside its
     * onNext sees the previous item.
     */
    override fun onNext(t: T) {
        subject.onNext(t)
        value = t
    }

    override fun onSubscribe(disposable: Disposable) {
        subject.onSubscribe(disposable)
    }
}
