/*
 * Gives Koin RxJava's Android main-thread scheduler, so work scheduled on it runs on the main
 * looper. The parameters argument is ignored.
 */
package com.veltavo.di

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SchedulerFactory : (Scope, ParametersHolder) -> Scheduler {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): Scheduler =
        AndroidSchedulers.mainThread()
}
