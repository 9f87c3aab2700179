/*
 * Creates a SeasonsEpisodesSortingMapper for Koin, the type that
 * SortedDownloadsEitherMapperFactory resolves from its scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SeasonsEpisodesSortingMapper
import org.koin.core.scope.Scope

object SeasonsEpisodesSortingMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SeasonsEpisodesSortingMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): SeasonsEpisodesSortingMapper {
        // No dependencies are needed to construct it.
        return SeasonsEpisodesSortingMapper()
    }
}
