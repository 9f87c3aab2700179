package com.veltavo.luna.data

import android.content.res.Resources
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import kotlinx.coroutines.k0
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class SonicRepository(
    private val sonicClient: SonicClient,
    private val transformers: SonicRepositoryTransformers,
    private val metaHandler: MetaHandler,
    private val configMapper: Mapper<SonicConfigStored, Config>,
    private val configStore: ConfigPersistence,
    private val connectivityProvider: ConnectivityProvider,
    private val downloadsMediator: DownloadsSupportMediator,
    private val downloader: DownloaderRepository,
    private val dispatcher: k0,
    private val avatars: List<SAvatar>,
) {

    private var cachedFlag: Boolean? = null

    companion object

    /**
     * Blocks the calling thread until fetchUserMe finishes on dispatcher, so it must not be called
     * from that dispatcher's own thread.
     */
    private fun fetchMeBlocking(): User = runBlocking(dispatcher) { fetchUserMe() }

    /**
     * Always returns the same profile instance; the save step is skipped when no stored profile
     * was paired with it.
     */
    private fun saveProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile = pair.first.apply {
        runBlocking(dispatcher) {
            pair.second?.let { saveProfileInfo(listOf(it)) }
        }
    }

    // The profile is only persisted while the offline state is queued.
    private fun pairProfileIfQueued(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(dispatcher) {
            // Any state other than QueuedState yields null, which the elvis below turns into a
            // pair with no stored profile.
            if (offlineMediator.fetchOfflineData() == DownloadState2.QueuedState) {
                profile to persistProfile(profile)
            } else {
                null
            }
        } ?: (profile to null)

    private fun logNextUserId(userId: String?) {
        Timber.d("EMITTIG NEXT USER ID: $userId")
    }

    private fun logNextProfileId(profileId: String?) {
        Timber.d("EMITTIG NEXT PROFILE ID: $profileId")
    }

    private fun resolveLanguage(): String {
        // A failed getMe result is rethrown here instead of falling back to a default language.
        val me = runBlocking(dispatcher) { getMe().getOrThrow() }
        // Only the first tag is used; with no tags the result is an empty string.
        val resolvedLanguage = me.clientTranslationLanguageTags.firstOrNull() ?: ""
        Timber.d("***** relsoved language: $resolvedLanguage")
        return resolvedLanguage
    }

    private fun resolveEntitlements(): UserEntitlement = runBlocking(dispatcher) {
        // Every state except DownloadingState counts as online; only while downloading are
        // entitlements read from entitlementsApi.
        val onlineMode = offlineMediator.fetchOfflineData() != DownloadState2.DownloadingState

        if (onlineMode) {
            fetchUserEntitlement()
        } else {
            val entitlementsFromData = entitlementsApi.getEntitlements().getOrThrow()
            entitlementsMapper.map(entitlementsFromData)
        }
    }

    fun fetchMenuItems(menuId: String): List<NavigationData> = runBlocking(dispatcher) {
        // The result of this fetch is not used; the returned list always comes from navigationApi,
        // whether connected or not.
        if (connectivityProvider.isConnected()) {
            fetchCollectionWithImages(menuId)
        }
        // A failed read from navigationApi is rethrown to the caller.
        val dataNavigationEntities = navigationApi.getItems().getOrThrow()
        navigationMapper.map(dataNavigationEntities)
    }

    /**
     * A channel that Channel.map cannot convert raises NotFoundException instead of returning
     * null.
     */
    private fun mapChannel(channel: SChannel): Channel =
        Channel.map(channel) ?: throw Resources.NotFoundException()

    private fun audioLanguageOf(attributes: SUserPlayerAttributes): String {
        // A missing audio track language becomes an empty string.
        return attributes.audioTrackLanguage ?: ""
    }

    // Clears each consent's reference back to its term and hands back the same list.
    private fun stripTermConsents(terms: List<STerm>) = terms.onEach {
        // Terms without a consent are left untouched; the rest are changed in place, not copied.
        it.consent?.apply {
            this.term = null
        }
    }

    private fun fetchUserLanguages() = runBlocking(dispatcher) { fetchUserMe() }.languages
}
