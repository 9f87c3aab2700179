package com.veltavo.luna.data

import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.config.data.api.persistence.ConfigRepository
import com.veltavo.plus.data.local.config.LocalConfigProvider
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.c0
import kotlinx.coroutines.k0
import kotlinx.coroutines.runBlocking

class SonicRepository {

    companion object

    private val scope: k0 = currentKoin().get()

    private val config: ConfigRepository by currentKoin().inject()
    private val localConfig: LocalConfigProvider by currentKoin().inject()
    /**
     * Must be assigned before any method that uses the Sonic client, otherwise access throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var sonicClient: SonicApi
    private val profileApi: ProfileApi = currentKoin().get()
    private val profileMapper: LegacyProfileMapper = currentKoin().get()
    private val legacyProfileMapper: ProfileMapper = currentKoin().get()
    private val repositoryMapper: UserMapper = currentKoin().get()
    private val navigationMapper: Mapper<List<NavigationItemStored>, List<NavigationData>> = currentKoin().get()
    private val entitlementsRepository: EntitlementsApi = currentKoin().get()
    private val offlineMediator: OfflineSupportMediator = currentKoin().get()
    private val dispatcherProvider: CoroutineDispatchers = currentKoin().get()
    private var cachedFlag: Boolean? = null

    /**
     * Check to see if downloads are enabled by checking the features config and whether its
     * minimum version is met by the local app version.
     */
    fun isFeatureEnabled(): Boolean = cachedFlag ?: runBlocking(scope) {
        val featuresConfigStored = config.getConfig().getOrNull()?.customConfig?.features
        val downloads = featuresConfigStored?.downloads?.takeIf {
            val minVersion = it.minVersion
            // A downloads entry without a minVersion counts as disabled, as does one whose
            // minVersion is above the local app version.
            minVersion != null && minVersion <= localConfig.getConfig().getVersion()
        }

        // Only the false outcome is cached; a true result from the features config is re-read on
        // every call, so enabling downloads costs a blocking config read each time.
        downloads?.enabled ?: run {
            // Make sure we cache this value in future calls.
            cachedFlag = false
            false
        }
    }

    fun getShowVideo(showAltId: String): c0<SVideo> {
        return sonicClient.getVideo(showAltId).applySingleTransforms()
    }

    fun getArticle(articleId: String): c0<SArticle> {
        return sonicClient.getArticle(articleId).applySingleTransforms()
    }

    fun getSubscriptions(): c0<List<SSubscription>> {
        return sonicClient.getSubscriptions().applySingleTransforms()
    }

    private suspend fun LegacyProfile.withDefaultAvatar(): LegacyProfile {
        val avatars = loadAvatars()
        val defaultAvatarUrl = avatars.firstOrNull { it.isDefault == true }
        val avatar = avatars.firstOrNull { it.id == avatarName } ?: defaultAvatarUrl

        // Only the matching avatar or, failing that, the one flagged isDefault supplies the URL;
        // if neither is found the non-null assertion throws.
        return copy(avatarImageUrl = avatar?.imageUrl!!)
    }

    suspend fun getProfile(profileId: String): LegacyProfile {
        val state = offlineMediator.fetchOfflineData()
        // While a download is in progress, profiles come from profileApi instead of the Sonic
        // client.
        return if (state != DownloadState.DownloadingState) {
            sonicClient.getProfileSuspend(profileId)
                .run { legacyProfileMapper.map(this) }
                .withDefaultAvatar()
                .run { copy(id = globalProfileId()) }
        } else {
            profileApi.fetchProfiles()
                .getOrThrow()
                .first { it.profileId == profileId }
                .run { profileMapper.map(this) }
        }
    }

    fun getAvatars(): c0<List<SAvatar>> {
        return sonicClient.getAvatars().applySingleTransforms()
    }

    fun getSupportedLanguages(): c0<List<SLanguageTag>> {
        return sonicClient.getSupportedLanguages().applySingleTransforms()
    }

    suspend fun getProfiles(): List<LegacyProfile> {
        val state = offlineMediator.fetchOfflineData()
        return if (state == DownloadState.DownloadingState) {
            profileApi.fetchProfiles()
                .map { profiles -> profiles.map { profileMapper.map(it) } }
                .getOrThrow()
        } else {
            sonicClient.getProfilesSuspend()
                .map { legacyProfileMapper.map(it) }
                .map { profile -> profile.withDefaultAvatar() }
                .map { profile -> profile.copy(id = globalProfileId()) }
        }
    }

    private suspend fun loadAvatars(): List<SAvatar> {
        // The first non-empty fetch is kept for the life of this repository; an empty result is
        // not cached, so the next call fetches again.
        if (avatars.isNotEmpty()) { return avatars }
        val newAvatars = sonicClient.getAvatarsSuspend()
        avatars.addAll(newAvatars)
        return newAvatars
    }

    /**
     * Avatar cache shared by all profiles; it has no locking, so concurrent first loads may each
     * fetch and append.
     */
    private val avatars = mutableListOf<SAvatar>()

}
