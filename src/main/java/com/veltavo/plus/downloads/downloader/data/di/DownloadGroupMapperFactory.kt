/*
 * Builds a DownloadGroupMapper, taking the EpisodeSeasonMapper it is constructed with from the
 * calling Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadGroupMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.EpisodeSeasonMapper
import org.koin.core.scope.Scope

object DownloadGroupMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, DownloadGroupMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): DownloadGroupMapper {
        // An unqualified EpisodeSeasonMapper definition must be reachable from this scope, or
        // resolution throws.
        return DownloadGroupMapper(factory.get(EpisodeSeasonMapper::class, null, null) as EpisodeSeasonMapper)
    }
}
