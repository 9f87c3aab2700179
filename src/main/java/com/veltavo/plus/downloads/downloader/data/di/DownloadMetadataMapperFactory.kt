/*
 * Koin definition that builds a DownloadMetadataMapper on the infrastructure-mapper
 * DownloadStateMapper, not the same-named repository-mapper type; AssetMapperFactory resolves this
 * mapper in turn as its only input.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadMetadataMapper
import com.veltavo.plus.downloads.downloader.data.infrastructure.mapper.DownloadStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadMetadataMapperFactory : (Scope, ParametersHolder) -> DownloadMetadataMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): DownloadMetadataMapper {
        return DownloadMetadataMapper(scope.get<DownloadStateMapper>())
    }
}
