/*
 * Builds a DownloadingItemMapper from a ContentMetadataMapper and a DownloadItemMapper2, both
 * resolved out of the Koin scope. The parameters argument is ignored.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadingItemMapperProvider : (Scope, ParametersHolder) -> DownloadingItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadingItemMapper =
        DownloadingItemMapper(
            contentShowMetadataMapper = scope.get<ContentMetadataMapper>(),
            downloadingEpisodeMapper = scope.get<DownloadItemMapper2>(),
        )
}
