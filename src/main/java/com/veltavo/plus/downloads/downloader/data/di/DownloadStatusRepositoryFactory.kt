/*
 * Binds the domain DownloadStatusRepository interface to DownloadStatusRepositoryImpl, fed by the
 * data-package DownloadRepository, the profile API, mappers for offline content and downloading
 * assets, the download image loader and coroutine dispatchers.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.downloads.downloader.data.DownloadRepository
import com.veltavo.plus.downloads.downloader.data.repository.DownloadStatusRepositoryImpl
import com.veltavo.plus.downloads.downloader.data.repository.imageloader.DownloadImageLoader
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingAssetMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineContentMapper
import com.veltavo.plus.downloads.downloader.domain.repository.DownloadStatusRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadStatusRepositoryFactory : (Scope, ParametersHolder) -> DownloadStatusRepository {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadStatusRepository {
        // Resolving OfflineContentMapper pulls a chain of shown factories: it needs
        // OfflineAssetMetaDataMapper, which needs DownloadVideoMapper and
        // DownloadShowMetaDataMapper, which needs DownloadEntryMapper and GenreMapper, each
        // rebuilt on every lookup of this repository.
        return DownloadStatusRepositoryImpl(scope.get<DownloadRepository>(), scope.get<ProfileApi>(), scope.get<OfflineContentMapper>(), scope.get<DownloadingAssetMapper>(), scope.get<DownloadImageLoader>(), scope.get<CoroutineDispatchers>())
    }
}
