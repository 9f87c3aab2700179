package com.veltavo.plus.presentation

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration.UI_MODE_TYPE_TELEVISION
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.gson.Gson
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.ui.RecommendationWorkScheduler
import com.veltavo.plus.ui.watchNextTag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Pausing the observed lifecycle schedules the Watch Next work on a TV; on a phone it schedules nothing. */
@RunWith(RobolectricTestRunner::class)
class WatchNextDataRefreshHandlerTest {
    @Test
    fun pauseSchedulesWatchNextWorkOnTvOnly() {
        val context = RuntimeEnvironment.getApplication()
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { }.build())
        val workManager = WorkManager.getInstance(context)
        workManager.cancelUniqueWork(watchNextTag)
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry.createUnsafe(this)
            override val lifecycle: Lifecycle get() = registry
        }
        owner.registry.addObserver(WatchNextDataRefreshHandler(RecommendationWorkScheduler(DataPrefs(context, Gson())), context))
        fun pauseAndCountScheduled(): Int {
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
            owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            return workManager.getWorkInfosForUniqueWork(watchNextTag).get().count { !it.state.isFinished }
        }

        assertEquals(0, pauseAndCountScheduled())
        shadowOf(context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).setCurrentModeType(UI_MODE_TYPE_TELEVISION)
        assertEquals(1, pauseAndCountScheduled())
    }
}
