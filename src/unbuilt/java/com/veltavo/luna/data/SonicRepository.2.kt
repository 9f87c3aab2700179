package com.veltavo.luna.data

import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.sonicclient.handlers.MetaHandler
import kotlinx.coroutines.k0
import kotlinx.coroutines.runBlocking

/**
 * Wraps suspend profile and offline-download calls in blocking functions; every runBlocking here
 * uses scope as its context and stalls the calling thread until done.
 */
class SonicRepository(
    val sonicHandler: MetaHandler,
    val dispatcherProvider: CoroutineDispatchers,
    val localConfig: ConfigProvider,
    val scope: k0
) {

    private fun loadProfileSyncState(profile: LegacyProfile) =
        runBlocking(scope) {
            // Only the queued offline state persists the profile; any other state, including a
            // failed lookup result, yields the profile paired with null.
            getOfflineMediator().fetchOfflineData().takeIf { it == DownloadState2.QueuedState }
                ?.let {
                    profile to persistProfile(profile)
                }
        } ?: (profile to null)

    private fun saveProfileDataAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile =
        runBlocking(scope) {
            pair.second?.let {
                // A null stored profile skips saving, but the original profile is still returned.
                saveProfileInfo(profileList = listOf(it))
            }
            return@runBlocking pair.first
        }

    private fun deleteProfileDownloads(profileId: String): Unit =
        runBlocking(scope) {
            // Profiles are cleared first, then downloads for the id are paused before the data
            // source resumes them, so this order is kept.
            getProfileApi().clearProfiles()
            getDownloader().pauseDownloads(profileId)
            getDownloadDataSource().resumeDownload(profileId)
        }

    private fun fetchProfiles(): List<LegacyProfile> =
        runBlocking(scope) {
            return@runBlocking fetchAllProfiles()
        }

    private fun pairProfilesWithData(profiles: List<LegacyProfile>): List<Pair<LegacyProfile, ProfileStored?>> =
        runBlocking(scope) {
            // The offline state is read once and applies to the whole list, so profiles are either
            // all persisted or all paired with null.
            if (getOfflineMediator()
                    .fetchOfflineData() == DownloadState2.QueuedState
            ) {
                profiles.map {
                    val persistProfile = persistProfile(it)
                    it to persistProfile
                }
            } else {
                profiles.map { it to null }
            }
        }

    private fun saveAndExtractProfiles(list: List<Pair<LegacyProfile, ProfileStored?>>) =
        runBlocking(scope) {
            // Null entries are dropped, so an all-null or empty list still saves an empty list
            // with includeClear set.
            val profileToStoredProfiles = list.mapNotNull { it.second }
            saveProfiles(profileList = profileToStoredProfiles, includeClear = true)
            // Returns every profile in input order, whether or not it had stored data.
            return@runBlocking list.map { it.first }
        }

    private fun fetchActiveProfileSync(): LegacyProfile? =
        runBlocking(scope) {
            fetchActiveProfile()
        }

    companion object

}
