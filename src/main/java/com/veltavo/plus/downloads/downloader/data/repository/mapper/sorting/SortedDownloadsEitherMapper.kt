/*
 * Sorts the seasons or episodes of one show's offline content wrapped in an Arrow Either, leaving
 * the show's other fields and the error side untouched.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import arrow.core.Either
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineShowContent
import com.veltavo.plus.kotlin.mapper.Mapper

class SortedDownloadsEitherMapper(
    private val seasonsEpisodesSortingMapper: SeasonsEpisodesSortingMapper,
) : Mapper<Either<*, OfflineShowContent>, Either<*, OfflineShowContent>> {

    /**
     * Either.map runs the block only on a Right value; a Left is returned as is.
     */
    override fun map(param: Either<*, OfflineShowContent>): Either<*, OfflineShowContent> =
        param.map { showContent ->
            showContent.copy(
                offlineEpisodeOrSeasons = when (val contentData = showContent.offlineEpisodeOrSeasons) {
                    is OfflineContent.SeasonsContent -> {
                        // The sorting mapper drops seasons that have no episodes, but this content
                        // is kept even when no season remains.
                        OfflineContent.SeasonsContent(seasonsEpisodesSortingMapper.map(contentData.seasons))
                    }
                    is OfflineContent.EpisodesContent -> {
                        // Orders episodes by season and then by episode, so (2,1), (1,3), (1,1)
                        // becomes (1,1), (1,3), (2,1).
                        val episodes = contentData
                            .offlineEpisodes
                            .sortedWith(compareBy({ it.metadata.seasonNumber }, { it.metadata.episodeNumber }))
                        OfflineContent.EpisodesContent(episodes)
                    }
                    is OfflineContent.EpisodeContent -> contentData
                },
            )
        }
}
