/*
 * Enqueues two unique periodic WorkManager jobs: a daily HomeChannelWorker run and an hourly
 * WatchNextWorker run. Each job is enqueued under a unique name from WorkTags, so repeated calls
 * do not stack duplicate jobs.
 */
package com.veltavo.plus.ui

import android.content.Context
import android.os.Build
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.veltavo.plus.data.DataPrefs
import com.veltavo.plus.ui.recommendation.HomeChannelWorker
import com.veltavo.plus.ui.recommendation.WatchNextWorker
import java.util.concurrent.TimeUnit

class RecommendationWorkScheduler(
    homeChannelDataSource: DataPrefs
) {
    fun scheduleHomeChannelWork(context: Context) {
        val request = PeriodicWorkRequest.Builder(HomeChannelWorker::class.java, 24, TimeUnit.HOURS)
            .addTag(TAG_HOME_CHANNEL)

        // On Android 10 (Q) the home channel job has no network constraint; on every other SDK
        // level it waits for a connected network.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.Q) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            request.setConstraints(constraints)
        }

        // KEEP leaves an already enqueued job with this name untouched, so calling this again does
        // not reset the 24-hour period.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(TAG_HOME_CHANNEL, ExistingPeriodicWorkPolicy.KEEP, request.build())
    }

    fun scheduleWatchNextWork(baseContext: Context) {
        val request = PeriodicWorkRequest.Builder(WatchNextWorker::class.java, 1, TimeUnit.HOURS)
            .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()).build()
        // REPLACE cancels any existing job under watchNextTag and enqueues this one, restarting
        // its hourly period on each call.
        WorkManager.getInstance(baseContext).enqueueUniquePeriodicWork(watchNextTag, ExistingPeriodicWorkPolicy.REPLACE, request)
    }

    companion object {

    }
}
