/*
 * Supplies a DownloadMetadataMapper built with no constructor arguments. Both the scope and the
 * parameters go unused, and each call creates a new instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadMetadataMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadMetadataMapperProvider : (Scope, ParametersHolder) -> DownloadMetadataMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadMetadataMapper =
        DownloadMetadataMapper()
}
