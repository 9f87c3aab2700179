/*
 * Builds one ProfileDownloads for each profile that has downloads. ProfilesData supplies the
 * downloads paired with profile ids and the list of known profiles. Each profile's content is
 * built by OfflineShowsMapper.mapShows from that profile's assets and the shared progress map.
 */
package com.veltavo.plus.downloads.downloader.data.repository.mapper

import com.veltavo.plus.domain.image.ImageSource
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset
import com.veltavo.plus.downloads.downloader.data.models.Progress
import com.veltavo.plus.downloads.downloader.data.repository.models.ProfilesData
import com.veltavo.plus.downloads.downloader.domain.models.ProfileDownloads
import com.veltavo.plus.kotlin.mapper.Mapper

internal class DownloadingProfileMapper(
    private val downloadingContentListMapper:OfflineShowsMapper
) : Mapper<Pair<ProfilesData, Map<String, Progress>>, List<ProfileDownloads>> {

    override fun map(param: Pair<ProfilesData, Map<String, Progress>>): List<ProfileDownloads> {
        val (downloads, profiles) = param.first

        val profileDownloads = mutableListOf<ProfileDownloads>()

        val groupedDownloads = mutableMapOf<String, List<DownloadingAsset>>()

        // Downloads whose profile id matches no known profile are dropped. If an id repeats, the
        // later list replaces the earlier one.
        downloads.forEach { (profileId, downloadsList) ->
            if (profiles.map { it.profileId }.contains(profileId)) {
                groupedDownloads[profileId] = downloadsList
            }
        }

        // Output follows the order of profiles, and profiles without downloads are left out. A
        // null profileName becomes an empty name, and ageRestricted is true only when the stored
        // value is exactly true, so null reads as false.
        profiles.forEach { profile ->
            groupedDownloads[profile.profileId]?.let { profileDownloadsList ->
                profileDownloads.add(
                    ProfileDownloads(
                        id = profile.profileId,
                        avatarImage = ImageSource.Blob(profile.avatarImage),
                        name = profile.profileName ?: "",
                        ageRestricted = profile.ageRestricted == true,
                        content =  downloadingContentListMapper.mapShows(Pair(profileDownloadsList, param.second))
                    )
                )
            }
        }

        return profileDownloads
    }
}
