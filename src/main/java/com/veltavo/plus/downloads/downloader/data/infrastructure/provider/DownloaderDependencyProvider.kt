/*
 * Bundles what the downloader uses into one constructor-built object: user data, the eligibility
 * mediator, dispatchers, a logger, event and error callbacks, and a coroutine scope.
 */
package com.veltavo.plus.downloads.downloader.data.infrastructure.provider

import com.veltavo.plus.downloads.downloader.data.DownloaderCallbacks
import com.veltavo.plus.downloads.downloader.data.DownloaderEvents
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.logger.api.Logger
import com.veltavo.plus.user.me.data.api.UserMeApi
import kotlinx.coroutines.CoroutineScope

/**
 * downloadManagerProvider and downloadConfigDataSourceMediator have no val. They are accepted
 * here, but callers cannot read them back as properties.
 */
public class DownloaderDependencyProvider(
    downloadManagerProvider: DownloadManagerHolder,
    public val userPersistentDataSource: UserMeApi,
    public val downloadsEligibilityMediator: DownloadsSupportMediator,
    downloadConfigDataSourceMediator: DownloaderConfigProvider,
    public val dispatcherProvider: CoroutineDispatchers,
    public val logger: Logger,
    public val downloaderEventsDataSource: DownloaderEvents,
    public val downloaderErrorsObserver: DownloaderCallbacks,
    public val globalScope: CoroutineScope,
)
