package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Creates a DownloadItemMapper with no dependencies; both scope and parameters are unused.
 */
internal object DownloadItemMapperProvider : (Scope, a) -> DownloadItemMapper {
    override fun invoke(scope: Scope, parameters: a): DownloadItemMapper =
        DownloadItemMapper()
}
