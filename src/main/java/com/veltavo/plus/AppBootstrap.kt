/*
 * Supplies default application start-up steps as an interface whose methods an Application can mix
 * in. startKoinModules must run first, because initialize and initCrowdin resolve their
 * collaborators through Koin's get. initialize then reads remote config synchronously to decide on
 * Crowdin, registers activity and component callbacks, attaches process-lifecycle observers and
 * plugins, and routes unhandled RxJava errors to Timber. installCrashHandler stands apart: it sets
 * the Luna debug flag and replaces the default uncaught-exception handler.
 */
package com.veltavo.plus

import android.app.Application
import android.content.Context
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.crowdin.platform.Crowdin
import com.crowdin.platform.CrowdinConfig
import com.veltavo.luna.LunaSdk
import com.veltavo.plus.advertising.infrastructure.AdvertisingEventSource
import com.veltavo.plus.analytics.services.AnalyticsService
import com.veltavo.plus.common.config.domain.ConfigFetcher
import com.veltavo.plus.config.domain.models.CrowdinFeature
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.data.reporting.ReportingInitializer
import com.veltavo.plus.infrastructure.plugins.PluginManager
import com.veltavo.plus.network.NetworkTracker
import com.veltavo.plus.presentation.activities.ConfigurationChangeListener
import com.veltavo.plus.presentation.activities.NoNetworkLifecycleCallbacks
import com.uber.rxdogtag.RxDogTag
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.runBlocking
import org.koin.android.ext.android.get
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.module.Module
import timber.log.Timber
import kotlin.system.exitProcess

interface AppBootstrap {

    fun startKoinModules(application: Context, modules: List<Module>) {
        startKoin {
            androidContext(application)
            modules(modules)
        }
    }

    /**
     * initCrowdin blocks the calling thread before any callback or observer is registered, so a
     * slow config fetch delays everything that follows.
     */
    fun Application.initialize() {
        initCrowdin(this)
        registerActivityLifecycleCallbacks(ReportingInitializer())
        registerActivityLifecycleCallbacks(
            get<NoNetworkLifecycleCallbacks>()
        )
        registerComponentCallbacks(
            get<ConfigurationChangeListener>()
        )
        // AnalyticsService is added to the process lifecycle only when its implementation is also
        // a LifecycleObserver; otherwise it is silently skipped.
        get<AnalyticsService>().let { analyticsService ->
            if (analyticsService is LifecycleObserver) {
                ProcessLifecycleOwner.get().lifecycle.addObserver(analyticsService)
            }
        }
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            get<NetworkTracker>()
        )
        ProcessLifecycleOwner.get().lifecycle.addObserver(
            get<AdvertisingEventSource>()
        )
        get<PluginManager>().attachAll(this)
        RxDogTag.install()
        // Replaces any earlier global RxJava error handler, so undeliverable errors are logged
        // instead of thrown.
        RxJavaPlugins.setErrorHandler { error -> Timber.e(error) }
    }

    fun Application.installCrashHandler() {
        LunaSdk.setDebugMode(BuildConfig.BUILD_TYPE == "debug")
        // Every uncaught exception on any thread is logged and then ends the process with exit
        // status 0; the previous default handler is never called.
        Thread.setDefaultUncaughtExceptionHandler { _, t ->
            Timber.e(t)
            exitProcess(0)
        }
    }

    private fun initCrowdin(application: Application) {
        // Both lookups are deferred, so ConfigProvider is resolved only when the fetch succeeds
        // and a crowdin feature is present.
        val config = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { application.get<ConfigFetcher>() }
        val local = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { application.get<ConfigProvider>() }
        runBlocking {
            config.value.clearDebugData()
                .onSuccess { appConfig ->
                    val crowdinConfig: CrowdinFeature? =
                        appConfig.customConfig.features?.crowdin
                    // A missing feature yields false; for example, null features make
                    // crowdinConfig null, so Crowdin is never initialised.
                    val enabled =
                        crowdinConfig?.isEnabledFor(local.value.config.appVersionName)
                            ?: false
                    val distributionKey =
                        crowdinConfig?.payload?.distributionId.orEmpty()

                    // Crowdin is only set up when enabled for this client and a distribution hash is present.
                    if (enabled && distributionKey.isNotEmpty()) {
                        Crowdin.init(
                            application,
                            CrowdinConfig.Builder()
                                .withDistributionHash(distributionKey)
                                .build(),
                        )
                    }
                }
                .onFailure { Timber.w("Crowdin SDK has not been initialised.") }
        }
    }
}
