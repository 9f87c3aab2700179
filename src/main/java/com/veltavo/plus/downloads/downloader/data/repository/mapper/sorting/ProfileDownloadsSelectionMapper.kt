/*
 * Builds each profile's downloads from the profiles data and a map of Progress keyed by string,
 * then passes them with the current profile's entry to ProfileDownloadsSortingMapperDefault so
 * that profile comes first.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper.sorting

import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.repository.mapper.DownloadingProfileMapper
import com.veltavo.plus.downloads.downloader.data.repository.models.ProfilesData
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownloads
import com.veltavo.plus.kotlin.mapper.Mapper

/**
 * Passes the current profile's downloads, if any, together with all profiles
 * to [ProfileDownloadsSortingMapperDefault], which puts the selected profile first.
 */
internal class ProfileDownloadsSelectionMapper(
    private val profileDownloadsMapper: DownloadingProfileMapper,
    private val profileDownloadsSortingMapperDefault: ProfileDownloadsSortingMapperDefault,
) : Mapper<Pair<ProfilesData, Map<String, Progress>>, List<ProfileDownloads>> {

    override fun map(param: Pair<ProfilesData, Map<String, Progress>>): List<ProfileDownloads> {
        val profileDownloads = profileDownloadsMapper.map(param)
        // Kotlin's first throws NoSuchElementException when no profile has isCurrent set; if
        // several do, the earliest wins.
        val selectedProfileId = param.first.profiles.first { it.isCurrent }.profileId
        // find yields null when no mapped entry has that id, and the sorting mapper then orders
        // every profile by name.
        val orderedIncludingSelectedFirst = profileDownloadsSortingMapperDefault.map(
            profileDownloads.find { it.id == selectedProfileId } to profileDownloads,
        )

        return orderedIncludingSelectedFirst
    }
}
