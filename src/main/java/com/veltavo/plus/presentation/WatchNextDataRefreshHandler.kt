/*
 * Schedules watch-next work through RecommendationWorkScheduler each time the observed lifecycle
 * pauses, but only on an Android device or Android TV context.
 */
package com.veltavo.plus.presentation

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.veltavo.newCommons.isAndroidDevice
import com.veltavo.newCommons.isAndroidTv
import com.veltavo.plus.ui.RecommendationWorkScheduler

class WatchNextDataRefreshHandler(
    private val workManagerHelper: RecommendationWorkScheduler,
    private val context: Context
) : LifecycleObserver {

    /**
     * This fires only after the observer has been added to a Lifecycle through addObserver.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        if (context.isAndroidDevice() || context.isAndroidTv()) {
            workManagerHelper.scheduleWatchNextWork(context)
        }
    }
}
