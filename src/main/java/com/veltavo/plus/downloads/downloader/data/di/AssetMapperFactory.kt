/*
 * Builds an AssetMapper for Koin on the scope's DownloadMetadataMapper, which is resolved again on
 * each call; parameters passed at lookup are not read.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.AssetMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadMetadataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object AssetMapperFactory : (Scope, ParametersHolder) -> AssetMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): AssetMapper {
        return AssetMapper(scope.get<DownloadMetadataMapper>())
    }
}
