/*
 * Builds a SortedDownloadsEitherMapper around the SeasonsEpisodesSortingMapper found in the
 * calling Koin scope.
 */
package com.veltavo.plus.downloads.downloader.data.di

import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SeasonsEpisodesSortingMapper
import com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting.SortedDownloadsEitherMapper
import org.koin.core.scope.Scope

object SortedDownloadsEitherMapperFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SortedDownloadsEitherMapper> {
    override fun invoke(factory: Scope, it: org.koin.core.parameter.ParametersHolder): SortedDownloadsEitherMapper {
        // The lookup uses no qualifier or parameters. A scope with no SeasonsEpisodesSortingMapper
        // definition makes Koin throw here.
        return SortedDownloadsEitherMapper(factory.get(SeasonsEpisodesSortingMapper::class, null, null) as SeasonsEpisodesSortingMapper)
    }
}
