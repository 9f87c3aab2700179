/*
 * Runs downloads as an ExoPlayer foreground download service. Its download manager, scheduler and
 * notification factory all come from one DownloadDependencies instance made when the service is
 * built. The base constructor gets the foreground notification id, a refresh interval of 1000 ms,
 * the channel id, the channel name resource, and 0 for the channel description resource, so no
 * description is set.
 */
package com.veltavo.player.downloadmanager.downloadservice

import android.app.Notification
import com.veltavo.player.downloadmanager.downloadservice.providers.DownloadDependencies
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadService as BaseDownloadService
import com.google.android.exoplayer2.scheduler.Scheduler

class ExoDownloadService : BaseDownloadService(
    FOREGROUND_NOTIFICATION_ID_START_VALUE,
    FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
    FOREGROUND_NOTIFICATION_CHANNEL_ID,
    NotificationSettings.CHANNEL_DESCRIPTION,
    0
) {
    /**
     * The three fields below read DownloadDependencies' lazy injections at construction, so the
     * Koin application must be ready before the service is created.
     */
    private val dependencies = DownloadDependencies()
    private val downloadManager = dependencies.downloadManager
    private val scheduler = dependencies.scheduler
    private val notificationFactory = dependencies.notificationFactory

    override fun getDownloadManager() = downloadManager

    /**
     * notMetRequirements is ignored, so the notification is built only from the current downloads.
     */
    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification = notificationFactory.createNotification(
        this,
        downloads
    )

    override fun getScheduler() = scheduler

    private companion object {
        const val FOREGROUND_NOTIFICATION_ID_START_VALUE = 1
        const val FOREGROUND_NOTIFICATION_UPDATE_INTERVAL = 1000L
        const val FOREGROUND_NOTIFICATION_CHANNEL_ID = "exoNotificationChannelId1"
    }
}
