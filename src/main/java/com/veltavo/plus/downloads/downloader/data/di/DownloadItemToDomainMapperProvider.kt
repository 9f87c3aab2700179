/*
 * Builds a DownloadItemToDomainMapper whose only constructor argument is the StringToImageMapper
 * resolved from the Koin scope. The parameters argument is ignored.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadItemToDomainMapperProvider : (Scope, ParametersHolder) -> DownloadItemToDomainMapper {
    /**
     * Koin's get throws here if the scope cannot supply a StringToImageMapper.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadItemToDomainMapper = DownloadItemToDomainMapper(scope.get<StringToImageMapper>())
}
