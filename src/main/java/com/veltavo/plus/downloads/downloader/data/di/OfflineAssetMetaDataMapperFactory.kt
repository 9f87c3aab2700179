/*
 * Koin definition that builds an OfflineAssetMetaDataMapper from a DownloadVideoMapper and a
 * DownloadShowMetaDataMapper, passed in that order; it sits between OfflineContentMapperFactory
 * above and DownloadShowMetaDataMapperFactory below in the resolution chain.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadShowMetaDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadVideoMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineAssetMetaDataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineAssetMetaDataMapperFactory : (Scope, ParametersHolder) -> OfflineAssetMetaDataMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): OfflineAssetMetaDataMapper {
        return OfflineAssetMetaDataMapper(scope.get<DownloadVideoMapper>(), scope.get<DownloadShowMetaDataMapper>())
    }
}
