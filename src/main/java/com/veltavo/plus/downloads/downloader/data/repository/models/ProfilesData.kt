package com.veltavo.plus.downloads.downloader.data.repository.models

import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.downloads.downloader.data.models.DownloadingAsset

/**
 * The downloads of each profile, keyed by profile id, and the user's profiles.
 */
data class ProfilesData(val downloads: Map<String, List<DownloadingAsset>>, val profiles: List<ProfileStored>)
