/*
 * Gives download objects to the download service from a separate Koin application held by
 * DownloadKoinHolder, not the global context. Each property is a lazy inject, resolved on its
 * first read.
 */
package com.veltavo.player.downloadmanager.downloadservice.providers

import com.veltavo.player.downloadmanager.di.DownloadKoinHolder
import com.veltavo.player.downloadmanager.notification.download.infrastructure.DownloadNotificationFactory
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.scheduler.Scheduler
import com.google.android.exoplayer2.upstream.cache.Cache
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class DownloadDependencies : KoinComponent {
    val notificationFactory by inject<DownloadNotificationFactory>()
    val downloadManager by inject<DownloadManager>()
    val scheduler by inject<Scheduler>()
    @Suppress("unused")
    val cache by inject<Cache>()

    /**
     * Sends every inject lookup in this class to the holder's application.
     */
    override fun getKoin(): Koin = DownloadKoinHolder.getKoinApplication()
}
