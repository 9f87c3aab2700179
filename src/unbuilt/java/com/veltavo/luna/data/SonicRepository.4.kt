package com.veltavo.luna.data

import com.veltavo.luna.LunaDebugFlags
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.mappers.PlayerAttributesDtoMapper
import com.veltavo.luna.mappers.PlayerAttributesMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState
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
import com.veltavo.plus.user.playerattributes.data.api.PlayerAttributesApi
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.subjects.c
import kotlinx.coroutines.k0
import kotlinx.coroutines.runBlocking

/**
 * Wraps the Sonic client together with the user, entitlement, profile, navigation and offline
 * sources; sonicClient must be created before any call that uses it.
 */
internal class SonicRepository(
    private val sonicClientHolder: com.veltavo.sonicclient.SonicClientHolder,
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val sonicHandler: MetaHandler,
    private val authHandler: ValueHandler,
    private val entitlementsMapper: Mapper<UserEntitlement, UserEntitlementsSummaryStored>,
    private val entitlementsFromApiMapper: Mapper<UserEntitlementsSummaryStored, UserEntitlement>,
    private val entitlementsRepository: EntitlementsApi,
    private val offlineMediator: OfflineSupportMediator,
    private val meRepository: UserMeApi,
    private val dispatcherProvider: CoroutineDispatchers,
    private val userMapper: UserMapper,
    private val meMapper: UserMeApiToDomainMapper,
    private val configProvider: ConfigProvider,
    private val navigationDataApi: NavigationDataApi,
    private val navigationMapper: Mapper<List<NavigationItemStored>, List<NavigationData>>,
    private val attributesApi: PlayerAttributesApi,
    private val attributesMapper: PlayerAttributesMapper,
    private val playerAttributesDtoMapper: PlayerAttributesDtoMapper,
    private val profileApi: ProfileApi,
    private val legacyProfileMapper: LegacyProfileMapper,
    private val profileMapper: ProfileMapper,
    private val downloadStateRepository: DownloadStateRepository,
    private val dispatcher: k0,
    private val profileIdSubject: c<String>,
    private val baseUrlSubject: c<String>
) {
    // region Client initialization
    lateinit var sonicClient: SonicApi

    companion object

    // The stored config is read first; it is only mapped when there is no connection.
    fun loadConfig(): Config = runBlocking(dispatcher) {
        val storedConfig = configStore.getConfig()
        // When there is no connection and the stored config is a failure, getOrThrow throws out of
        // loadConfig.
        val config = if (connectivityProvider.isConnected) fetchRemoteConfig() else configMapper.map(storedConfig.getOrThrow())
        config
    }

    /**
     * If the current user has no EU location value, this is treated as not located in the EU.
     */
    private fun fetchMeFlag(): Boolean =
        runBlocking(dispatcher) { fetchCurrentUser() }
            .currentlyLocatedInEU
            .fold(ifEmpty = { false }, ifSome = { it })

    /**
     * If there is no verified home territory, an empty string is returned rather than null.
     */
    private fun fetchMeValue(): String =
        runBlocking(dispatcher) { fetchCurrentUser() }
            .verifiedHomeTerritory
            .fold(ifEmpty = { "" }, ifSome = { it })

    /**
     * Blocks the calling thread until the offline data has been fetched on the injected
     * dispatcher.
     */
    private fun fetchDownloadLaunchMode() = runBlocking(dispatcher) { offlineMediator.fetchOfflineData() }

    /**
     * Call to set base url of server, for initialization of [SonicApi],
     * you must specify which realm to use from [SRealm].
     *
     * @param sonicRealm the [SRealm] to initialize the repo with.
     *
     * @return [io.reactivex.Completable] on success
     */
    fun createSonicClientForRealm(params: SonicApi.Params, sonicRealm: SRealm): Completable {
        val realm = sonicRealm.id
        // A non-empty URL from the Luna configuration store overrides the realm's own base URL, so
        // an empty stored URL falls back to the realm default.
        val baseUrl = lunaConfigurationDataStore.getUrl()
            .takeIf { it.isNotEmpty() } ?: sonicRealm.sonicBaseUrl
        // Both the realm id and the resolved base URL must be non-blank; otherwise no client is
        // built and the returned Completable fails instead of throwing.
        return if (!realm.isNullOrBlank() && !baseUrl.isNullOrBlank()) {
            initialize(baseUrl, realm, params)
        } else {
            Completable.error(Exception("Failed to initialise"))
        }
    }

    private fun initSonicClient(
        sonicBaseUrl: String,
        params: SonicApi.Params,
        sonicRealm: String
    ) {
        // The realm is written into a copy of the params, so the caller's params object keeps its
        // original realm value.
        sonicClient = sonicClientHolder.createClient(
            baseUrl = sonicBaseUrl,
            authHandler = authHandler,
            sonicHandler = sonicHandler,
            sonicApiParams = params.copy(sonicRealm = sonicRealm),
            debugMode = LunaDebugFlags.isEnabled
        )

        // Preferences are saved only after the client is assigned, so they always describe the
        // client that is now in use.
        with(params) {
            savePreferences(
                configName,
                sonicRealm,
                product,
                sonicBaseUrl,
                clientId,
                appVersionName,
                appName,
                homeTerritoryHint,
                brandId
            )
        }
        // Flow collection starts last, once the client and preferences are in place.
        startCollectingFlows()
    }

    /**
     * Throws when the route carries no page data, so callers never receive a null page.
     */
    private fun requirePage(route: SRoute): SPage =
        route.data
            ?: throw IllegalStateException("Page is null")

    /**
     * Blocks the calling thread; a failed API result is rethrown by getOrThrow before any mapping
     * happens.
     */
    private fun loadPlayerAttributes(): SUserPlayerAttributesV2 = runBlocking(dispatcher) {
        attributesApi.fetchPlayerAttributes()
            .getOrThrow()
            .let(playerAttributesDtoMapper::map)
    }

    // endregion

    private fun getPlayerAttributesSingle(
        namespace: String,
        launchMode: DownloadState
    ): Single<SUserPlayerAttributesV2> = if (launchMode == DownloadState.DownloadingState) {
        // In the downloading state, attributes come from the player attributes API on the blocking
        // dispatcher instead of from the client; a failed fetch throws inside the callable and so
        // reaches the Single as an error.
        Single.fromCallable { loadPlayerAttributes() }
    } else {
        // Only the first emission is used; if the stream completes without one, the Single fails
        // with NoSuchElementException.
        sonicClient.getUserPlayerAttributes(namespace)
            .firstOrError()
            .doOnSuccess(::handlePlayerAttributes)
    }

    /**
     * The mapped profile is given a default avatar first, then its user id is replaced with the
     * current profile id.
     */
    private fun mapProfile(sProfile: SProfile) =
        runBlocking(dispatcher) {
            withDefaultAvatar(profileMapper.map(sProfile))
                .copy(userId = getProfileId())
        }

}
