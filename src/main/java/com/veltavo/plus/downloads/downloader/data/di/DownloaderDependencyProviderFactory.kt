/*
 * Assembles a DownloaderDependencyProvider by resolving its collaborators from the Koin scope and
 * passing each one to the constructor under the parameter name the constructor expects. The object
 * is itself a function of scope and parameters, so it can serve wherever Koin expects a definition
 * lambda, and the parameters are ignored. Every dependency except the coroutine scope must already
 * be registered in the scope, or resolution fails before construction starts.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloaderCallbacks
import com.veltavo.plus.downloads.downloader.data.DownloaderEvents
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloadManagerHolder
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloaderConfigProvider
import com.veltavo.plus.downloads.downloader.data.infrastructure.provider.DownloaderDependencyProvider
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.logger.api.Logger
import com.veltavo.plus.user.me.data.api.UserMeApi
import kotlinx.coroutines.GlobalScope
import org.koin.core.scope.Scope

internal object DownloaderDependencyProviderFactory : (Scope, org.koin.core.parameter.ParametersHolder) -> DownloaderDependencyProvider {

    override fun invoke(scope: Scope, parametersHolder: org.koin.core.parameter.ParametersHolder): DownloaderDependencyProvider {
        val downloaderEvents = scope.get<DownloaderEvents>()
        val downloadSupportMediator = scope.get<DownloadsSupportMediator>()
        val downloadConfigProvider = scope.get<DownloaderConfigProvider>()
        val coroutineDispatchers = scope.get<CoroutineDispatchers>()
        val downloadManagerHolder = scope.get<DownloadManagerHolder>()
        val userMeApi = scope.get<UserMeApi>()
        val logger = scope.get<Logger>()
        // GlobalScope is taken directly rather than resolved, so the provider's globalScope does
        // not follow the Koin scope's lifetime.
        val applicationScope = GlobalScope
        val downloadCallbacks = scope.get<DownloaderCallbacks>()

        // Several values are renamed on the way in: UserMeApi becomes userPersistentDataSource,
        // and DownloaderCallbacks becomes downloaderErrorsObserver.
        return DownloaderDependencyProvider(
            downloadManagerProvider = downloadManagerHolder,
            userPersistentDataSource = userMeApi,
            downloadsEligibilityMediator = downloadSupportMediator,
            downloadConfigDataSourceMediator = downloadConfigProvider,
            dispatcherProvider = coroutineDispatchers,
            logger = logger,
            downloaderEventsDataSource = downloaderEvents,
            downloaderErrorsObserver = downloadCallbacks,
            globalScope = applicationScope
        )
    }
}
