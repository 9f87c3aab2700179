/*
 * Supplies a DownloadItemMapper built with no constructor arguments. Neither the scope nor the
 * parameters are used, and each call returns a fresh instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadItemMapperProvider : (Scope, ParametersHolder) -> DownloadItemMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadItemMapper =
        DownloadItemMapper()
}
