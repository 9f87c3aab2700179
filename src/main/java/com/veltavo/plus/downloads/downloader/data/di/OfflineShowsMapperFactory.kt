/*
 * Internal Koin definition function that builds an OfflineShowsMapper. It takes a
 * DownloadingEpisodeGroupMapper and a DownloadGroupMapper resolved from the scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadGroupMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingEpisodeGroupMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.OfflineShowsMapper
import org.koin.core.scope.Scope

internal object OfflineShowsMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, OfflineShowsMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): OfflineShowsMapper {
        // Both lookups are unqualified. The episode group mapper is resolved before the group
        // mapper, matching the constructor's parameter order.
        return OfflineShowsMapper(factory.get(DownloadingEpisodeGroupMapper::class, null, null) as DownloadingEpisodeGroupMapper, factory.get(DownloadGroupMapper::class, null, null) as DownloadGroupMapper)
    }
}
