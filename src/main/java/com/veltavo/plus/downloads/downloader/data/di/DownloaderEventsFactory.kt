/*
 * Answers Koin requests for DownloaderEvents with a DownloadTracker. The tracker is wired to the
 * DownloadManagerHolder, an EventMapper, CoroutineDispatchers, the local events data source and a
 * ScreenTracker from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.analytics.repositories.ScreenTracker
import com.veltavo.plus.downloads.downloader.data.DownloaderEvents
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadTracker
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.EventMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.events.data.datasources.EventsLocalDataSource
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.scope.Scope

object DownloaderEventsFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloaderEvents> {
    override fun invoke(single: Scope, it: org.koin.core.parameter.ParametersHolder): DownloaderEvents {
        // Consumers receive the DownloaderEvents interface. The five lookups are unqualified and
        // run in argument order, so construction stops at the first type with no definition.
        return DownloadTracker(single.get(DownloadManagerHolder::class, null, null) as DownloadManagerHolder, single.get(EventMapper::class, null, null) as EventMapper, single.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers, single.get(EventsLocalDataSource::class, null, null) as EventsLocalDataSource, single.get(ScreenTracker::class, null, null) as ScreenTracker)
    }
}
