/*
 * App startup plugin that schedules recommendation work on Android devices and TVs: home channel
 * work is scheduled once during initialize, and watch-next work is scheduled again each time the
 * user id stream emits.
 */
package com.veltavo.plus.plugins

import android.app.Application
import com.veltavo.luna.features.UserFeature
import com.veltavo.newCommons.isAndroidDevice
import com.veltavo.newCommons.isTelevision
import com.veltavo.plus.infrastructure.plugins.AppPlugin
import com.veltavo.plus.ui.RecommendationWorkScheduler
import timber.log.Timber

class WorkLaunchPlugin(
    private val workLaunchHelper: RecommendationWorkScheduler,
    private val userFeature: UserFeature
) : AppPlugin {

    private fun launchWork(application: Application, userId: String) {
        workLaunchHelper.scheduleWatchNextWork(application)
    }

    override fun initialize(application: Application) {
        if (application.isAndroidDevice() || application.isTelevision()) {
            workLaunchHelper.scheduleHomeChannelWork(application)
            // Stream errors are only logged through Timber.
            userFeature.observeUserId()
                .subscribe(
                    { launchWork(application, it) },
                    { Timber.e(it) }
                )
        }
    }
}
