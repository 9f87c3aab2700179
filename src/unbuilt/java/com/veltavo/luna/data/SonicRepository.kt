package com.veltavo.luna.data

import com.veltavo.luna.data.mappers.NavigationMapper
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.luna.mappers.PlayerAttributesDtoMapper
import com.veltavo.luna.mappers.PlayerAttributesMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.ProfileStoredToProfileMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileToProfileStoredMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.connectivity.data.api.providers.ConnectivityProvider
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.downloader.data.DownloaderRepository
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.image.data.loaders.ImageBytesLoader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.playerattributes.data.api.PlayerAttributesApi
import com.veltavo.sonicclient.SonicClientHolder
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.RequestAuthenticationHandler
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SProfile

import io.reactivex.subjects.c

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.runBlocking

/**
 * Repository over the Sonic client, its realms client and the local persistence sources for
 * config, user, entitlements, navigation, player attributes, profiles and downloads. The public
 * methods shown block the calling thread with runBlocking, so callers must not invoke them from a
 * thread that cannot block.
 */
class SonicRepository(
    private val sonicClientProvider: SonicClientHolder,
    private val realmsClient: SonicRealmClient,
    private val sonicRepositoryTransformers: SonicRepositoryTransformers,
    private val sonicMetaHandler: MetaHandler,
    private val lunaConfigurationDataStore: LunaConfigurationDataStore,
    private val sonicTokenHandler: RequestAuthenticationHandler,
    private val configStoredToDomainMapper: Mapper<SonicConfigStored, Config>,
    private val configDomainToStoredMapper: Mapper<Config, SonicConfigStored>,
    private val configPersistenceDataSource: ConfigPersistence,
    private val connectivityProvider: ConnectivityProvider,
    private val userEntitlementDomainToStoredMapper: Mapper<UserEntitlement, UserEntitlementsSummaryStored>,
    private val userEntitlementStoredToDomainMapper: Mapper<UserEntitlementsSummaryStored, UserEntitlement>,
    private val userEntitlementsPersistentDataSource: EntitlementsApi,
    private val launchModeMediator: OfflineSupportMediator,
    private val userPersistentDataSource: UserMeApi,
    private val dispatcherProvider: CoroutineDispatchers,
    private val sUserToUserMapper: UserMapper,
    private val userStoredToUserMapper: UserMeApiToDomainMapper,
    private val userToUserStoredMapper: UserMeDomainToApiMapper,
    private val localConfigDataSource: ConfigProvider,
    private val navigationPersistenceDataSource: NavigationDataApi,
    private val navigationDataStoredToDomainMapper: Mapper<List<NavigationItemStored>, List<NavigationData>>,
    private val navigationDataDomainToStoredMapper: Mapper<List<NavigationData>, List<NavigationItemStored>>,
    private val navigationItemMapper: NavigationMapper,
    private val videoAttributesPersistentDataSource: PlayerAttributesApi,
    private val sUserPlayerAttributesV2ToStoredMapper: PlayerAttributesDtoMapper,
    private val playerUserAttributesToSV2Mapper: PlayerAttributesMapper,
    private val profilePersistentDataSource: ProfileApi,
    private val profileToProfileStoredMapper: ProfileToProfileStoredMapper,
    private val profileStoredToProfileMapper: ProfileStoredToProfileMapper,
    private val sProfileToProfileMapper: ProfileMapper,
    private val imageLoader: ImageBytesLoader,
    private val downloadsEligibilityMediator: DownloadsSupportMediator,
    private val assetManagerDataSource: DownloaderRepository,
    private val progressPersistentDataSource: DownloadStateRepository,
) {
    // Nullable so the client can be left unset until one is obtained from sonicClientProvider.
    private var sonicClient: SonicApi? = null
    private var downloadsEnabled: Boolean? = null

    // Both caches start as null, meaning no value has been stored yet, which differs from holding
    // zero or false.
    private var cachedCount: Int? = null
    private var cachedFlag: Boolean? = null

    // Passed as the context of every runBlocking call below, so it is the exception handler those
    // blocks run with.
    private val scope: CoroutineExceptionHandler = CoroutineLoggingHandler(CoroutineExceptionHandler.Key)


    private val profileIdSubject = c.e<String>()
    private val baseUrlSubject = c.e<String>()
    private val avatars: MutableList<SAvatar> = mutableListOf()

    // Pairs the profile with its persisted data only in the matching launch mode.
    fun fetchProfileWithData(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(scope) {
            // Any state other than QueuedState skips persistence, and the block yields null so the
            // elvis fallback returns the profile without stored data.
            if (launchModeMediator.fetchOfflineData() == DownloadState2.QueuedState) {
                // The stored part can still be null when persistProfile returns null; callers get
                // the same shape as in the fallback.
                Pair(profile, persistProfile(profile))
            } else {
                null
            }
        } ?: Pair(profile, null)

    // The mapped profile is saved first, then copied with the current profile id as
    // currentSelectedStream. The returned value carries that id, which the saved copy does not.
    fun mapSProfile(sProfile: SProfile): LegacyProfile = runBlocking(scope) {
        saveProfile(
            sProfileToProfileMapper
                .map(sProfile)
        ).copy(
            currentSelectedStream = getProfileId()
        )
    }

    // Takes the pair built by fetchProfileWithData. A null second value means nothing is saved and
    // the profile is returned unchanged.
    fun persistAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile {
        runBlocking(scope) {
            // Wraps the single stored profile in a one-element list for saveProfileInfo.
            pair.second?.let { saveProfileInfo(listOf(it)) }
        }
        // Returned only after runBlocking has finished, so the save has completed before the
        // caller gets the profile.
        return pair.first
    }

    companion object
}
