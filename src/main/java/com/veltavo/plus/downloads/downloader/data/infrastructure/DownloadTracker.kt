/*
 * Declares an internal DownloaderEvents implementation. It is built from a download manager
 * holder, an EventMapper, coroutine dispatchers, a local events data source and a screen tracker.
 * The dispatchers, data source and screen tracker are kept as properties; the holder and mapper
 * are constructor arguments only.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.downloads.downloader.data.DownloaderEvents
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.EventMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.events.data.datasources.EventsLocalDataSource
import com.veltavo.plus.events.data.models.DownloadEvent
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import java.util.concurrent.ConcurrentHashMap

internal class DownloadTracker(
    downloadMangerProvider: DownloadManagerHolder,
    mapper: EventMapper,
    private val dispatcherProvider: CoroutineDispatchers,
    private val trackerDataSource: EventsLocalDataSource,
    private val screenInfoRepository: ScreenTracker
) : DownloaderEvents {

    init {
        ConcurrentHashMap<DownloadEventType, DownloadingEventData>()
        val eventBuffer = mutableListOf<DownloadEvent>()
    }
}
