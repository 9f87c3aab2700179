/*
 * Plants the injected Timber tree when it is constructed and starts the injected error reporter
 * each time an activity is created; all other lifecycle callbacks do nothing. Both dependencies
 * are resolved through Koin, so Koin has to be started before this object is built. The reporter
 * is resolved lazily, on the first onActivityCreated.
 */
package com.veltavo.plus.data.reporting

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.veltavo.plus.reporting.api.ReportingService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

/**
 * Initializes reporting for exceptions and initiates timber logging
 */
class ReportingInitializer : Application.ActivityLifecycleCallbacks, KoinComponent {
    init {
        // inject returns a Lazy; unwrapTree reads its value immediately, so the tree is resolved
        // and planted during construction.
        Timber.plant(unwrapTree(inject<Timber.Tree>()))
    }

    private val errorReporterLazy = inject<ReportingService>()

    private fun unwrapTree(lazy: Lazy<Timber.Tree>): Timber.Tree {
        return lazy.value
    }

    private fun getErrorReporter(): ReportingService = errorReporterLazy.value

    override fun onActivityDestroyed(activity: Activity) = Unit
    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStarted(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivityResumed(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) = Unit

    /**
     * start runs on every activity creation, so the injected reporter has to tolerate repeated
     * start calls; the New Relic reporter does this with its isStarted check.
     */
    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
        getErrorReporter().start()
    }
}
