/*
 * Starts the TV application by building the Koin container from all feature modules, then wires
 * activity, component and process-lifecycle observers resolved from that container. Each
 * registered module initializer then gets its activity callbacks registered and runs with the
 * application as context. Last, RxJava error handling is set up and the watch-next refresh handler
 * starts observing the process lifecycle. Every inject call depends on startKoin having already
 * run, so the container must be started first.
 */
package com.veltavo.plus

import android.content.ComponentCallbacks
import androidx.lifecycle.ProcessLifecycleOwner
import com.veltavo.plus.presentation.WatchNextDataRefreshHandler
import com.uber.rxdogtag.RxDogTag
import common.app.BaseApplication
import io.reactivex.plugins.RxJavaPlugins
import org.koin.android.ext.android.inject
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.startKoin
import org.koin.core.logger.Level
import tv.AnalyticsLifecycleObserver
import tv.ConfigLifecycleObserver
import tv.SessionLifecycleObserver
import tv.analytics.AnalyticsActivityCallbacks
import tv.initializers.ModuleRegistry
import tv.tracking.ActivityTrackingCallbacks
import v2.e0.c

class DplusApplicationAndroidTv : BaseApplication() {

    override fun onCreate() {
        super.onCreate()

        startKoin {
            // Koin logs at debug level only in debug builds and stays silent otherwise.
            androidLogger(if (BuildConfig.DEBUG) Level.DEBUG else Level.NONE)
            androidContext(this@DplusApplicationAndroidTv)

            modules(
                applicationDependenciesModule,
                adMobModule,
                analyticsModule,
                authenticationModule,
                configurationModule,
                downloadsModule,
                live2VodModule,
                liveModule,
                localModule,
                myListModule,
                networkModule,
                pageModule,
                predictionsModule,
                pricingModule,
                realTimeModule,
                recommendationsModule,
                searchModule,
                segmentationModule,
                userCacheModule,
                popupManagerModule,
                splashPageModule,
                tasksModule
            )
        }

        registerActivityLifecycleCallbacks(ActivityTrackingCallbacks())
        registerActivityLifecycleCallbacks(AnalyticsActivityCallbacks())
        // inject(...).value resolves the instance right away, so a missing Koin definition fails
        // here during onCreate.
        registerComponentCallbacks(inject<ComponentCallbacks>().value)
        ProcessLifecycleOwner.get().lifecycle.addObserver(inject<SessionLifecycleObserver>().value)
        ProcessLifecycleOwner.get().lifecycle.addObserver(inject<AnalyticsLifecycleObserver>().value)
        ProcessLifecycleOwner.get().lifecycle.addObserver(inject<ConfigLifecycleObserver>().value)


        // For each initializer, its activity callbacks are registered before initialize runs; a
        // null from activityCallbacks skips registration.
        inject<ModuleRegistry>().value.initializers.forEach {
            it.activityCallbacks()?.let { activityLifecycleCallbacks ->
                registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
            }
            it.initialize(this)
        }

        // RxDogTag adds the subscribe site to the stack traces of errors that reach an observer
        // without onError.
        RxDogTag.install()
        // With an empty handler, errors RxJava cannot deliver are dropped instead of going to the
        // thread's uncaught-exception handler.
        RxJavaPlugins.setErrorHandler { }
        // The by inject() delegate is lazy, so the handler is resolved only when the next line
        // reads it.
        val watchNextDataRefreshHandler: WatchNextDataRefreshHandler by inject()
        ProcessLifecycleOwner.get().lifecycle.addObserver(watchNextDataRefreshHandler)
    }

    /**
     * This init block runs when the application object is constructed, before onCreate.
     */
    init {
        // True only for debug build types
        c.e_3 = "release" == "debug"
    }
}
