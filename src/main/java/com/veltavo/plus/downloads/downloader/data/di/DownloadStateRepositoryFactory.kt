/*
 * Binds the DownloadStateRepository interface to a persistence-layer DownloadProgressRepository,
 * built from the offline playback progress DAO and two mappers converting progress to entity and
 * back. Callers asking for DownloadStateRepository, such as DownloadRepositoryFactory, receive
 * this implementation; the to-entity mapper is passed before the from-entity one.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloader.data.persistence.DownloadProgressRepository
import com.veltavo.plus.downloads.downloader.data.persistence.dao.OfflinePlaybackProgressDao
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.EntityToProgressMapper
import com.veltavo.plus.downloads.downloader.data.persistence.mapper.ProgressToEntityMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadStateRepositoryFactory : (Scope, ParametersHolder) -> DownloadStateRepository {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadStateRepository {
        return DownloadProgressRepository(scope.get<OfflinePlaybackProgressDao>(), scope.get<ProgressToEntityMapper>(), scope.get<EntityToProgressMapper>())
    }
}
