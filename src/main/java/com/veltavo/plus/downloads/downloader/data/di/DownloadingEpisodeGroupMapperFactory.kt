/*
 * Koin definition function, internal to this module, that builds a DownloadingEpisodeGroupMapper.
 * It takes a ContentMetadataMapper and a DownloadItemMapper2 from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.ContentMetadataMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadItemMapper2
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingEpisodeGroupMapper
import org.koin.core.scope.Scope

internal object DownloadingEpisodeGroupMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadingEpisodeGroupMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadingEpisodeGroupMapper {
        // Both mappers are looked up by type, without a qualifier or parameters, with the metadata
        // mapper resolved first. A missing definition for either makes Koin throw.
        return DownloadingEpisodeGroupMapper(factory.get(ContentMetadataMapper::class, null, null) as ContentMetadataMapper, factory.get(DownloadItemMapper2::class, null, null) as DownloadItemMapper2)
    }
}
