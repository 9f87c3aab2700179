/*
 * Builds a DownloadVideoMapper from four mappers resolved out of the Koin scope, passing each by
 * its constructor name. The parameters argument is ignored.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentImageMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadRequestMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadVideoMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object DownloadVideoMapperProvider : (Scope, ParametersHolder) -> DownloadVideoMapper {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadVideoMapper =
        DownloadVideoMapper(
            contentVideoScheduleMapper = scope.get<DownloadRequestMapper>(),
            contentRatingsMapper = scope.get<ContentImageMapper>(),
            badgeMapper = scope.get<DownloadItemMapper>(),
            timeStampMapper = scope.get<ContentDurationToDataMapper>(),
        )
}
