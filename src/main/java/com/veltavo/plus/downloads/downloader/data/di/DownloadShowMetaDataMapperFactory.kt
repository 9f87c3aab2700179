/*
 * Koin definition that builds a DownloadShowMetaDataMapper from the scope's DownloadEntryMapper
 * and GenreMapper, the latter supplied by GenreMapperFactory; OfflineAssetMetaDataMapperFactory
 * resolves this mapper in turn as its second input.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadEntryMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadShowMetaDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DownloadShowMetaDataMapperFactory : (Scope, ParametersHolder) -> DownloadShowMetaDataMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadShowMetaDataMapper {
        return DownloadShowMetaDataMapper(scope.get<DownloadEntryMapper>(), scope.get<GenreMapper>())
    }
}
