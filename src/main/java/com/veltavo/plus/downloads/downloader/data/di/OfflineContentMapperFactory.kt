/*
 * Koin definition that wraps the scope's OfflineAssetMetaDataMapper in a new OfflineContentMapper;
 * DownloadStatusRepositoryFactory resolves this, which triggers construction of the whole metadata
 * mapper chain beneath it.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineAssetMetaDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineContentMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object OfflineContentMapperFactory : (Scope, ParametersHolder) -> OfflineContentMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): OfflineContentMapper {
        return OfflineContentMapper(scope.get<OfflineAssetMetaDataMapper>())
    }
}
