/*
 * Internal Koin definition function that builds a DownloadingProfileMapper around an
 * OfflineShowsMapper from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingProfileMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineShowsMapper
import org.koin.core.scope.Scope

internal object DownloadingProfileMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadingProfileMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadingProfileMapper {
        // When OfflineShowsMapperFactory supplies it, this lookup also resolves a
        // DownloadingEpisodeGroupMapper and a DownloadGroupMapper.
        return DownloadingProfileMapper(factory.get(OfflineShowsMapper::class, null, null) as OfflineShowsMapper)
    }
}
