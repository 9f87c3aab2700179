/*
 * Base fragment that times screen loads and reports them through an AnalyticsViewModel.
 * beginScreenLoad starts the content timer and announces the screen, onContentLoaded records the
 * content time and starts the paint timer, and reportScreenPaintTime sends both figures in one
 * browse event. The stored screen name is announced again when the fragment is shown, and it
 * decides whether tracking is reset on destroy.
 */
package com.veltavo.plus.presentation.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.luna.lifecycle.infrastructure.api.LifecycleShowListener
import com.veltavo.plus.analytics.models.AnalyticsPage
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace
import org.koin.androidx.viewmodel.ext.android.viewModel

@Instrumented
open class TrackedFragment : Fragment(), LifecycleShowListener, TraceFieldInterface {

    /**
     * Koin view model scoped to this fragment and resolved on first access.
     */
    private val viewModel: Lazy<AnalyticsViewModel> = viewModel()
    private val screenLoadTimer: Lazy<ScreenLoadTimer> = lazy { ScreenLoadTimer() }
    /**
     * Stays 0 until onContentLoaded runs, so a report sent before that carries 0 as the content
     * time.
     */
    private var contentLoadTime: Long = 0
    private var currentScreenName: String? = null

    /**
     * Throws until setCurrentScreenName or a non-reload beginScreenLoad has stored a name.
     */
    fun getCurrentScreenName(): String = currentScreenName
        ?: throw UninitializedPropertyAccessException("lateinit property currentScreenName has not been initialized")

    fun getScreenLoadTimer(): ScreenLoadTimer = screenLoadTimer.value

    fun getViewModel(): AnalyticsViewModel = viewModel.value

    fun reportScreenPaintTime() {
        val paintTime = getScreenLoadTimer().getScreenPaintTime()
        getViewModel().triggerBrowseEvent(contentLoadTime, paintTime)
    }

    /**
     * A reload restarts the timer but keeps the current screen name and does not
     * re-announce the screen.
     */
    fun beginScreenLoad(screenName: AnalyticsPage, isReload: Boolean = false) {
        getScreenLoadTimer().setContentLoadStartTimestamp()
        if (!isReload) {
            setCurrentScreenName(screenName.value)
            getViewModel().setCurrentScreenIfChanged(getCurrentScreenName(), true)
        }
    }

    fun onContentLoaded() {
        contentLoadTime = getScreenLoadTimer().getContentLoadTime()
        getScreenLoadTimer().setScreenPaintStartTimestamp()
    }

    fun setCurrentScreenName(screenName: String) {
        currentScreenName = screenName
    }

    override fun onDestroy() {
        currentScreenName?.let {
            // Tracking is reset only when a non-empty screen name was set.
            if (getCurrentScreenName().isNotEmpty()) {
                getViewModel().resetTracking()
            }
        }
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onShow(show: Boolean, bundle: Bundle?) {
        // Uses setCurrentScreen rather than the IfChanged variant, so the screen is announced even
        // if it is unchanged; nothing happens before a name is set.
        currentScreenName?.let {
            getViewModel().setCurrentScreen(getCurrentScreenName())
        }
    }

    override fun _nr_setTrace(trace: Trace?) {
        // No trace state is kept by this fragment.
    }
}
