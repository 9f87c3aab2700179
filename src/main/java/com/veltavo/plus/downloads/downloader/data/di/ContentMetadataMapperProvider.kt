/*
 * Builds a ContentMetadataMapper from three mappers resolved out of the Koin scope, passing each
 * by its constructor name. The parameters argument is never read, and each call creates a new
 * instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadedShowMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.GenreListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object ContentMetadataMapperProvider : (Scope, ParametersHolder) -> ContentMetadataMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ContentMetadataMapper =
        ContentMetadataMapper(
            contentChannelMapper = scope.get<DownloadedShowMapper>(),
            contentGenreMapper = scope.get<GenreListMapper>(),
            imageMapper = scope.get<StringToImageMapper>()
        )
}
