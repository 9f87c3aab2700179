/*
 * Answers Koin requests for DownloaderCallbacks with a DownloadErrorReporter. The reporter is
 * built from a ReportingService, CoroutineDispatchers and the DownloadManagerHolder found in the
 * scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloaderCallbacks
import com.veltavo.plus.downloads.downloader.data.infrastructure.DownloadErrorReporter
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.reporting.api.ReportingService
import org.koin.core.scope.Scope

object DownloaderCallbacksFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloaderCallbacks> {
    override fun invoke(single: Scope, it: org.koin.core.parameter.ParametersHolder): DownloaderCallbacks {
        // The declared return type is the DownloaderCallbacks interface, so consumers depend on it
        // and not on DownloadErrorReporter. The three unqualified lookups run left to right, and
        // any missing definition throws.
        return DownloadErrorReporter(single.get(ReportingService::class, null, null) as ReportingService, single.get(CoroutineDispatchers::class, null, null) as CoroutineDispatchers, single.get(DownloadManagerHolder::class, null, null) as DownloadManagerHolder)
    }
}
