package com.veltavo.plus.presentation.activities

import android.os.Bundle
import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Base of the app's screens whose load is timed for analytics: the content load starts when the
 * activity is created, and subclasses mark the paint start and report through [analyticsViewModel].
 */
abstract class ScreenLoadActivity : BaseActivity() {

    val analyticsViewModel: AnalyticsViewModel by viewModel()

    val screenLoadTimer by lazy { ScreenLoadTimer() }

    /** Makes the named screen the current one for analytics and starts timing its paint. */
    fun startScreen(screenName: String) {
        analyticsViewModel.setCurrentScreen(screenName, true)
        screenLoadTimer.setScreenPaintStartTimestamp()
    }

    /** Reports how long the screen's content took to load and to paint. */
    fun reportScreenPaintTime() {
        analyticsViewModel.triggerBrowseEvent(screenLoadTimer.contentLoadTime, screenLoadTimer.screenPaintTime)
    }

    /** Whether the back key leaves this screen; a screen that returns false keeps it open. */
    open fun isBackEnabled(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        screenLoadTimer.setContentLoadStartTimestamp()
        super.onCreate(savedInstanceState)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isBackEnabled()) {
            super.onBackPressed()
        }
    }
}
