/*
 * Declares an internal DownloaderCallbacks implementation that is built from a reporting service,
 * coroutine dispatchers and the download manager holder.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure

import com.veltavo.plus.downloads.downloader.data.DownloaderCallbacks
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.reporting.api.ReportingService

internal class DownloadErrorReporter(
    private val errorReporter: ReportingService,
    private val dispatcherProvider: CoroutineDispatchers,
    downloadMangerProvider: DownloadManagerHolder,
) : DownloaderCallbacks
