/*
 * Assembles the domain DownloadRepository implementation for Koin from thirteen dependencies
 * resolved out of the scope: the downloader and state repositories, the profile API, a set of list
 * and sorting mappers, the image loader and coroutine dispatchers. Each dependency is first
 * fetched into a named local and then passed by position. Because the module registers this as a
 * factory, every lookup builds a fresh DownloadRepositoryImpl, and dependencies registered as
 * factories are built anew with it.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.repository.DownloadRepositoryImpl
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.DownloadImageLoader
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMatchMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DistinctDownloadMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadFilterMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadTimestampMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingItemMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineShowsMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.ProfileDownloadsSelectionMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortedDownloadsEitherMapper
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Bound under the domain DownloadRepository interface, which is a different type from
 * data.DownloadRepository used by DownloadStatusRepositoryFactory.
 */
object DownloadRepositoryFactory : (Scope, ParametersHolder) -> DownloadRepository {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadRepository {
        // The DownloadStateRepository obtained here is the DownloadProgressRepository that
        // DownloadStateRepositoryFactory builds over the offline playback progress DAO.
        val downloaderRepository = scope.get<DownloaderRepository>()
        // The same ProfileApi type is also resolved by DownloadStatusRepositoryFactory.
        val profileApi = scope.get<ProfileApi>()
        val downloadStateRepository = scope.get<DownloadStateRepository>()
        val downloadTimestampMapper = scope.get<DownloadTimestampMapper>()
        val downloadingItemMapper = scope.get<DownloadingItemMapper>()
        val offlineShowsMapper = scope.get<OfflineShowsMapper>()
        val contentMatchMapper = scope.get<ContentMatchMapper>()
        val downloadFilterMapper = scope.get<DownloadFilterMapper>()
        val distinctDownloadMapper = scope.get<DistinctDownloadMapper>()
        val profileDownloadsSelectionMapper = scope.get<ProfileDownloadsSelectionMapper>()
        val sortedDownloadsEitherMapper = scope.get<SortedDownloadsEitherMapper>()
        val downloadImageLoader = scope.get<DownloadImageLoader>()
        val coroutineDispatchers = scope.get<CoroutineDispatchers>()
        // Arguments go in a different order from the lookups above, with the state repository
        // fourth after the timestamp mapper and the selection mapper seventh; the constructor's
        // parameter order decides, so a new dependency must be inserted at its matching position.
        return DownloadRepositoryImpl(downloaderRepository, profileApi, downloadTimestampMapper, downloadStateRepository, downloadingItemMapper, offlineShowsMapper, profileDownloadsSelectionMapper, downloadFilterMapper, distinctDownloadMapper, contentMatchMapper, sortedDownloadsEitherMapper, downloadImageLoader, coroutineDispatchers)
    }
}
