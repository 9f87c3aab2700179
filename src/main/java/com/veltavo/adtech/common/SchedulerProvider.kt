/*
 * Supplies RxJava schedulers through default methods that an implementation can override. DEFAULT
 * overrides none of them, so it returns the standard computation, io and Android main-thread
 * schedulers.
 */
package com.veltavo.adtech.common

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

interface SchedulerProvider {

    fun computation(): Scheduler = Schedulers.computation()
    fun io(): Scheduler = Schedulers.io()
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    class DefaultSchedulerProvider : SchedulerProvider

    companion object {
        val DEFAULT: SchedulerProvider = DefaultSchedulerProvider()
    }
}
