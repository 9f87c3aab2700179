/*
 * Orders profile downloads for display: an optional selected profile goes first and the others
 * follow by name. Each profile's content is then ordered newest download first and cleaned up by
 * content kind. arrangeProfiles fixes the profile order, and latestDownloadComparator with
 * asReversed sets the content order. sortSeasonsEpisodes rewrites season and episode lists through
 * SeasonsEpisodesSortingMapper and removes content left with nothing to show. The result is built
 * from new lists and profile copies rather than by changing the input.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.downloads.downloader.domain.models.DownloadedContent
import com.veltavo.plus.downloads.downloader.domain.models.OfflineContent
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownloads
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Default behaviour is to sort selected profile to be first,
 * then the rest of the profiles by name.
 * Each profile's content downloads are ordered latest download timestamp first,
 * next, if season or episodes content, sorting only downloaded episodes by episode number
 * and dropping content that has none left.
 * Without a selected profile all profiles are ordered by name.
 */
class ProfileDownloadsSortingMapperDefault(
    private val seasonsEpisodesSortingMapper: SeasonsEpisodesSortingMapper,
) : Mapper<
    Pair<ProfileDownloads?, List<ProfileDownloads>>,
    List<ProfileDownloads>
    > {

    // compares content by the newest download timestamp among its episodes
    private val latestDownloadComparator: Comparator<DownloadedContent> = compareBy { content ->
        when (val offlineContent = content.offlineEpisodeOrSeasons) {
            is OfflineContent.SeasonsContent ->
                offlineContent.seasons.maxOf { season -> season.episodes.maxOf { it.metadata.downloadedDateEpoch } }
            is OfflineContent.EpisodesContent -> offlineContent.offlineEpisodes.maxOf { it.metadata.downloadedDateEpoch }
            is OfflineContent.EpisodeContent -> offlineContent.offlineEpisode.metadata.downloadedDateEpoch
        }
    }

    override fun map(profilesWithDownloads: Pair<ProfileDownloads?, List<ProfileDownloads>>): List<ProfileDownloads> {
        return arrangeProfiles(profilesWithDownloads.first, profilesWithDownloads.second)
    }

    private fun arrangeProfiles(
        selectedProfile: ProfileDownloads?,
        sourceProfiles: List<ProfileDownloads>,
    ): List<ProfileDownloads> {
        val arrangedProfiles = mutableListOf<ProfileDownloads>()
        val profiles =
            if (selectedProfile != null) {
                // The list minus operator removes the first element equal to the selected profile
                // so it is not listed twice; the remaining profiles are sorted by name with a
                // stable sort.
                listOf(
                    selectedProfile,
                ) + (sourceProfiles - selectedProfile).sortedWith(compareBy { it.name })
            } else {
                sourceProfiles.sortedWith(compareBy { it.name })
            }
        for (profile in profiles) {
            // The comparator sorts in ascending order of each item's newest downloadedDateEpoch,
            // and asReversed flips that view, so timestamps 100, 300, 200 become 300, 200, 100;
            // items with equal timestamps end up in reverse of their input order.
            val sortedContent =
                profile.content
                    .sortedWith(latestDownloadComparator)
                    .asReversed()
                    .sortSeasonsEpisodes()
            // copy replaces only the content and keeps every other profile field.
            arrangedProfiles += profile.copy(content = sortedContent)
        }
        return arrangedProfiles
    }

    /**
     * Keeps the incoming newest-first order and rebuilds each item by kind; season and
     * multi-episode items whose lists come back empty are skipped through continue, so they
     * disappear from the profile.
     */
    private fun List<DownloadedContent>.sortSeasonsEpisodes():
        List<DownloadedContent> = buildList {
        for (featuredContent in this@sortSeasonsEpisodes) {
            when (val offlineContent = featuredContent.offlineEpisodeOrSeasons) {
                is OfflineContent.SeasonsContent -> {
                    val seasons: List<OfflineContent.SeasonsContent.OfflineSeason> =
                        seasonsEpisodesSortingMapper
                            .map(offlineContent.seasons)
                            .takeIf {
                                it.isNotEmpty()
                            } ?: continue

                    add(
                        DownloadedContent(
                            featuredContent.parent,
                            OfflineContent.SeasonsContent(seasons),
                        ),
                    )
                }
                is OfflineContent.EpisodesContent -> {
                    // Episodes are ordered by episode number alone, so 5, 2, 9 becomes 2, 5, 9;
                    // season number plays no part here.
                    val episodesOffline =
                        offlineContent.offlineEpisodes
                            .sortedWith(compareBy { it.metadata.episodeNumber })
                            .takeIf {
                                it.isNotEmpty()
                            } ?: continue
                    add(
                        DownloadedContent(
                            featuredContent.parent,
                            OfflineContent.EpisodesContent(episodesOffline),
                        ),
                    )
                }
                is OfflineContent.EpisodeContent -> {
                    // A single episode has nothing to sort and is kept unchanged.
                    add(featuredContent)
                }
            }
        }
    }
}
