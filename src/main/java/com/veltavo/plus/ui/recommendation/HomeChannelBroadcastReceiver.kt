/*
 * Schedules the home-channel work through the injected RecommendationWorkScheduler whenever an
 * intent arrives, but only if the context reports an Android device or Android TV. On any other
 * device the broadcast is ignored.
 */
package com.veltavo.plus.ui.recommendation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.veltavo.newCommons.isAndroidDevice
import com.veltavo.newCommons.isAndroidTv
import com.veltavo.plus.ui.RecommendationWorkScheduler
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HomeChannelBroadcastReceiver : BroadcastReceiver(), KoinComponent {
    private val channelHandler: RecommendationWorkScheduler by inject()

    override fun onReceive(context: Context, intent: Intent) {
        if (context.isAndroidDevice() || context.isAndroidTv()) {
            channelHandler.scheduleHomeChannelWork(context)
        }
    }
}
