/*
 * Builds a DownloadedShowMapper from the StringToImageMapper resolved out of the Koin scope, and
 * ignores the parameters argument.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadedShowMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadedShowMapperProvider : (Scope, ParametersHolder) -> DownloadedShowMapper {
    /**
     * ContentMetadataMapperProvider resolves this type, so building a ContentMetadataMapper can
     * lead here too.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadedShowMapper = DownloadedShowMapper(scope.get<StringToImageMapper>())
}
