package com.veltavo.plus.ui

import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.google.gson.Gson
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.ui.recommendation.HomeChannelWorker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The home channel's daily work is scheduled once and kept; the hourly Watch Next work is replaced on each call. */
@RunWith(RobolectricTestRunner::class)
class RecommendationWorkSchedulerTest {
    @Test
    fun homeChannelWorkIsKeptWhileWatchNextWorkIsReplaced() {
        val context = RuntimeEnvironment.getApplication()
        // Only the schedule is looked at: the workers themselves are not run here.
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setExecutor { }.build())
        val workManager = WorkManager.getInstance(context)
        val scheduler = RecommendationWorkScheduler(DataPrefs(context, Gson()))
        fun active(name: String) = workManager.getWorkInfosForUniqueWork(name).get().single { it.state != WorkInfo.State.CANCELLED }

        scheduler.scheduleHomeChannelWork(context)
        val homeChannel = active(TAG_HOME_CHANNEL)
        scheduler.scheduleHomeChannelWork(context)
        assertEquals(homeChannel.id, active(TAG_HOME_CHANNEL).id)
        assertEquals(setOf(TAG_HOME_CHANNEL, HomeChannelWorker::class.java.name), homeChannel.tags)

        scheduler.scheduleWatchNextWork(context)
        val watchNext = active(watchNextTag)
        scheduler.scheduleWatchNextWork(context)
        assertNotEquals(watchNext.id, active(watchNextTag).id)
    }
}
