/*
 * Assembles a DownloadItemMapper2 from six mappers resolved out of the Koin scope and never reads
 * the parameters argument. Each call creates a new instance.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemToDomainMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingAssetMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.ImageListMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.StringToImageMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The function type (Scope, ParametersHolder) -> DownloadItemMapper2 has the same shape as a Koin
 * definition, so this object can be passed wherever one is expected.
 */
internal object DownloadItemMapper2Provider : (Scope, ParametersHolder) -> DownloadItemMapper2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DownloadItemMapper2 =
        DownloadItemMapper2(
            downloadingAssetMapper = scope.get<DownloadingAssetMapper>(),
            offlineVideoScheduleMapper = scope.get<DownloadMetadataMapper>(),
            offlineRatingsMapper = scope.get<ImageListMapper>(),
            contentBadgeMapper = scope.get<DownloadItemToDomainMapper>(),
            contentTimeStampMapper = scope.get<ContentDurationToDomainMapper>(),
            imageMapper = scope.get<StringToImageMapper>(),
        )
}
