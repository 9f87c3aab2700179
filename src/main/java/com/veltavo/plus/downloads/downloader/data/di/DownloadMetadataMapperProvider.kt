package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadMetadataMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a DownloadMetadataMapper with no dependencies; DownloadItemMapper2Provider resolves it
 * from the scope.
 */
internal object DownloadMetadataMapperProvider : (Scope, a) -> DownloadMetadataMapper {
    override fun invoke(scope: Scope, parameters: a): DownloadMetadataMapper =
        DownloadMetadataMapper()
}
