/*
 * Koin definition that builds a ContentDurationToDataMapper on the repository-mapper
 * DownloadStateMapper, a different type from the infrastructure-mapper DownloadStateMapper used by
 * DownloadMetadataMapperFactory.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentDurationToDataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadStateMapper
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ContentDurationToDataMapperFactory : (Scope, ParametersHolder) -> ContentDurationToDataMapper {
    override fun invoke(scope: Scope, it: ParametersHolder): ContentDurationToDataMapper {
        return ContentDurationToDataMapper(scope.get<DownloadStateMapper>())
    }
}
