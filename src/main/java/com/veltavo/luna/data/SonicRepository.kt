/*
 * Wraps a lazily built Sonic API client and several local persistence sources behind RxJava and
 * coroutine calls for users, profiles, config, navigation, entitlements, player attributes and
 * playback. The client is created by initialize, initializeForBrand or createSonicClientForRealm,
 * which also store the connection preferences and start observing user and profile id changes, and
 * nearly every other call reads the lateinit sonicClient, so one of these must run first. Many
 * reads branch on the offline launch mode from launchModeMediator. In the downloading state,
 * profiles, the user, entitlements and player attributes come from persistent sources; otherwise
 * they come from the client, and profile data is written back only in the queued state. Blocking
 * helpers bridge suspend code into Rx chains with runBlocking on the shared handler, and most
 * public Rx calls are composed with the API-call transformer and then the error transformer.
 */
package com.veltavo.luna.data

import io.reactivex.Flowable
import com.veltavo.luna.data.mappers.NavigationMapper
import com.veltavo.luna.data.mappers.VersionParser
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.luna.mappers.PlayerAttributesDtoMapper
import com.veltavo.luna.mappers.PlayerAttributesMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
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
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SProfile
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.runBlocking
import android.content.res.Resources
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.SonicClient
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import timber.log.Timber
import com.veltavo.luna.LunaDebugFlags
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SRealm
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Completable
import io.reactivex.Single
import com.veltavo.luna.core.models.domain.StoreConfig
import com.veltavo.plus.common.network.json.asDefaultJson
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SToken
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.Pair
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.data.mappers.entitlementsMapper
import com.veltavo.luna.utils.StringUtils
import com.veltavo.sonicclient.model.SShow
import retrofit2.Response
import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.plus.business.profile.data.mappers.ProfileAvatarMapper
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConsent
import kotlinx.coroutines.rx2.rxCompletable
import com.veltavo.luna.data.transformers.LunaErrorTransformer
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadEligibility
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import arrow.core.getOrElse
import com.veltavo.sonicclient.model.SProduct
import io.reactivex.SingleTransformer

/**
 * All dependencies are injected, and the constructor is internal. Config, entitlements, user and
 * navigation each get a stored-to-domain and a domain-to-stored mapper, so each persistent source
 * is written and read back through matching conversions.
 */
class SonicRepository internal constructor(
    private val sonicClientProvider: SonicClientHolder,
    private val realmsClient: SonicRealmClient,
    private val sonicRepositoryTransformers: SonicRepositoryTransformers,
    private val sonicMetaHandler: MetaHandler,
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val sonicTokenHandler: ValueHandler,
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
    private val sUserPlayerAttributesV2ToStoredMapper: PlayerAttributesMapper,
    private val playerUserAttributesToSV2Mapper: PlayerAttributesDtoMapper,
    private val profilePersistentDataSource: ProfileApi,
    private val profileToProfileStoredMapper: ProfileAvatarMapper,
    private val profileStoredToProfileMapper: LegacyProfileMapper,
    private val sProfileToProfileMapper: ProfileMapper,
    private val imageLoader: ImageBytesLoader,
    private val downloadsEligibilityMediator: DownloadsSupportMediator,
    private val assetManagerDataSource: DownloaderRepository,
    private val progressPersistentDataSource: DownloadStateRepository,
) {

    // Assigned only in initSonicClient. Any use before then throws
    // UninitializedPropertyAccessException, which is why getSonicClient and getSonicSessionId
    // check isInitialized first.
    private lateinit var sonicClient: SonicApi
    // Holds the answer of the first isDownloadsSupported call; null means it has not been computed
    // yet.
    private var downloadsEnabled: Boolean? = null

    // Set by setSelectedProfileIndex and read back by getPageSize. When non-null, getRouteByUrl
    // sends it as the page size.
    private var cachedCount: Int? = null
    // Read by isFeatureEnabled before any work. Only the false branch writes it, so a true result
    // is computed again on the next call.
    private var cachedFlag: Boolean? = null

    // Used as the coroutine context for each runBlocking here and added to the scopes of the
    // collectors started in observeUserChanges.
    internal val scope: CoroutineExceptionHandler = CoroutineLoggingHandler(CoroutineExceptionHandler.Key)

    // Exposed through observeProfileId; observeUserChanges collects selected profile ids into a
    // StringSubjectEmitter built over this repository.
    internal val profileIdSubject = PublishSubject.create<String>()
    // Exposed through getUserIdStream; observeUserChanges collects user ids into a SubjectEmitter
    // built over this repository.
    internal val userIdSubject = PublishSubject.create<String>()
    // Parses the minimum version and the app version compared in isFeatureEnabled.
    private val versionParser = VersionParser()
    private val baseUrlSubject = PublishSubject.create<String>()
    // Avatar cache filled by loadAvatars and only touched while avatarsMutex is held.
    private val avatars: MutableList<SAvatar> = mutableListOf()
    private val avatarsMutex = Mutex()
    // Parent job of both collectors from the latest observeUserChanges call; cancelling it stops
    // both.
    private var userChangesJob: Job? = null

    // Pairs the profile with its persisted data only in the matching launch mode.
    fun fetchProfileWithData(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(scope) {
            // fetchOfflineData suspends, so runBlocking blocks the caller. Outside QueuedState the
            // if yields null, and the elvis turns that into a pair with no stored data.
            if (launchModeMediator.fetchOfflineData() == DownloadState2.QueuedState) {
                // mapProfileWithImage downloads the avatar bytes and rethrows a failed load, so a
                // bad image fails the whole call.
                Pair(profile, mapProfileWithImage(profile))
            } else {
                null
            }
        } ?: Pair(profile, null)

    // Maps the API profile, fills avatarImageUrl from the cached avatars and replaces userId with
    // getProfileId. That call blocks on the stored user again, and a failed read leaves userId
    // empty.
    fun mapSProfile(sProfile: SProfile): LegacyProfile = runBlocking(scope) {
        sProfileToProfileMapper
            .map(sProfile)
            .withDefaultAvatar()
            .copy(
                userId = getProfileId()
            )
    }

    // Syncs the stored half, when present, without forcing, then returns the profile unchanged.
    // syncProfiles itself does nothing outside QueuedState.
    fun persistAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile {
        runBlocking(scope) {
            pair.second?.let { syncProfiles(listOf(it), false) }
        }
        return pair.first
    }

    // Same decision as fetchProfileWithData, written with takeIf: any state other than QueuedState
    // gives null and so a pair with no stored data.
    private fun loadProfileSyncState(profile: LegacyProfile) =
        runBlocking(scope) {
            launchModeMediator.fetchOfflineData().takeIf { it == DownloadState2.QueuedState }
                ?.let {
                    profile to mapProfileWithImage(profile)
                }
        } ?: (profile to null)

    // Used by the profile Rx chains. The stored half, if any, is synced unforced before the
    // profile is handed back.
    private fun saveProfileDataAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile =
        runBlocking(scope) {
            pair.second?.let {
                syncProfiles(listOf(it), false)
            }
            return@runBlocking pair.first
        }

    // Runs in one blocking call in this order: clear the stored profiles, then call pauseDownloads
    // on the download state repository, then resumeDownload on the downloader, both keyed by the
    // profile id.
    private fun deleteProfileDownloads(profileId: String): Unit =
        runBlocking(scope) {
            profilePersistentDataSource.clearProfiles()
            progressPersistentDataSource.pauseDownloads(profileId)
            assetManagerDataSource.resumeDownload(profileId)
        }

    // Blocking bridge to fetchAllProfiles, used as the source of getProfiles.
    private fun fetchProfiles(): List<LegacyProfile> =
        runBlocking(scope) {
            return@runBlocking fetchAllProfiles()
        }

    // Only in QueuedState is each profile paired with its stored form. Avatars load one profile at
    // a time, and a single failed image throws for the whole list. In every other state each
    // profile gets null.
    private fun pairProfilesWithData(profiles: List<LegacyProfile>): List<Pair<LegacyProfile, ProfileStored?>> =
        runBlocking(scope) {
            if (launchModeMediator
                    .fetchOfflineData() == DownloadState2.QueuedState
            ) {
                profiles.map {
                    val persistProfile = mapProfileWithImage(it)
                    it to persistProfile
                }
            } else {
                profiles.map { it to null }
            }
        }

    // Null halves are dropped before syncing, and an empty stored list still reaches syncProfiles.
    // Forcing lets syncProfiles update whenever the stored set differs. Profiles come back in
    // input order.
    private fun saveAndExtractProfiles(list: List<Pair<LegacyProfile, ProfileStored?>>) =
        runBlocking(scope) {
            val profileToStoredProfiles = list.mapNotNull { it.second }
            syncProfiles(profileToStoredProfiles, true)
            return@runBlocking list.map { it.first }
        }

    // Blocking bridge used as the source of getLegacyProfile.
    private fun fetchActiveProfileSync(): LegacyProfile =
        runBlocking(scope) {
            fetchActiveProfile()
        }

    /**
     * Blocks the calling thread until fetchUserMe finishes on scope, so it must not be called
     * from that scope's own thread.
     */
    private fun fetchMeBlocking(): User = runBlocking(scope) { fetchUserMe() }

    // apply returns pair.first only after the sync block has finished.
    private fun saveProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile = pair.first.apply {
        runBlocking(scope) {
            pair.second?.let { syncProfiles(listOf(it), false) }
        }
    }

    // The profile is only persisted while the offline state is queued.
    private fun pairProfileIfQueued(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(scope) {
            // Same branching as fetchProfileWithData; used by getLegacyProfile.
            if (launchModeMediator.fetchOfflineData() == DownloadState2.QueuedState) {
                profile to mapProfileWithImage(profile)
            } else {
                null
            }
        } ?: (profile to null)

    // Debug log for each user id passed on by getUserIdStream.
    private fun logNextUserId(userId: String?) {
        Timber.d("EMITTIG NEXT USER ID: $userId")
    }

    // Debug log for each distinct profile id passed on by observeProfileId.
    private fun logNextProfileId(profileId: String?) {
        Timber.d("EMITTIG NEXT PROFILE ID: $profileId")
    }

    // Reads the stored user, not the API, and getOrThrow rethrows a failed read. The first
    // translation tag wins; an empty tag list gives an empty string.
    internal fun resolveLanguage(): String {
        val me = runBlocking(scope) { getMe().getOrThrow() }
        val resolvedLanguage = me.clientTranslationLanguageTags.firstOrNull() ?: ""
        Timber.d("***** relsoved language: $resolvedLanguage")
        return resolvedLanguage
    }

    private fun resolveEntitlements(): UserEntitlement = runBlocking(scope) {
        // Every state except DownloadingState counts as online; only while downloading are
        // entitlements read from userEntitlementsPersistentDataSource.
        val onlineMode = launchModeMediator.fetchOfflineData() != DownloadState2.DownloadingState

        if (onlineMode) {
            // getEntitlementsSummary also writes the fetched summary to the same source the
            // downloading branch reads.
            getEntitlementsSummary()
        } else {
            // A failed persistent read is rethrown here instead of falling back to the API.
            val entitlementsFromData = userEntitlementsPersistentDataSource.getEntitlements().getOrThrow()
            userEntitlementStoredToDomainMapper.map(entitlementsFromData)
        }
    }

    fun fetchMenuItems(menuId: String): List<NavigationData> = runBlocking(scope) {
        // The result of this fetch is not used; the returned list always comes from navigationPersistenceDataSource,
        // whether connected or not.
        if (connectivityProvider.isConnected()) {
            loadNavigation(menuId)
        }
        // A failed read from navigationPersistenceDataSource is rethrown to the caller.
        val dataNavigationEntities = navigationPersistenceDataSource.getItems().getOrThrow()
        navigationDataStoredToDomainMapper.map(dataNavigationEntities)
    }

    // Channel.create yields null when it cannot build a channel. That becomes
    // Resources.NotFoundException, which getChannel passes through the error transformer.
    private fun mapChannel(channel: SChannel): Channel =
        Channel.create(channel) ?: throw Resources.NotFoundException()

    // A missing audio track language becomes an empty string.
    private fun audioLanguageOf(attributes: SUserPlayerAttributes): String {
        return attributes.audioTrackLanguage ?: ""
    }

    // Clears each consent's reference back to its term and hands back the same list.
    private fun stripTermConsents(terms: List<STerm>) = terms.onEach {
        it.consent?.apply {
            this.term = null
        }
    }

    // Always asks the API through fetchUserMe, which also overwrites the stored user, and returns
    // only its languages.
    private fun fetchUserLanguages() = runBlocking(scope) { fetchUserMe() }.languages

    // region Client initialization

    // The stored config is read first; it is only mapped when there is no connection.
    fun loadConfig(): Config = runBlocking(scope) {
        val storedConfig = configPersistenceDataSource.getConfig()
        // Online, fetchRemoteConfig also saves the decoded config. Offline, a failed stored read
        // is rethrown by getOrThrow.
        val config = if (connectivityProvider.isConnected) fetchRemoteConfig() else configStoredToDomainMapper.map(storedConfig.getOrThrow())
        config
    }

    // currentlyLocatedInEU is an optional value, and absent means false. In the downloading state
    // it comes from the stored user.
    private fun fetchMeFlag(): Boolean =
        runBlocking(scope) { fetchCurrentUser() }
            .currentlyLocatedInEU
            .fold(ifEmpty = { false }, ifSome = { it })

    // An absent verifiedHomeTerritory gives an empty string; the source of the user follows the
    // same launch-mode rule as fetchMeFlag.
    private fun fetchMeValue(): String =
        runBlocking(scope) { fetchCurrentUser() }
            .verifiedHomeTerritory
            .fold(ifEmpty = { "" }, ifSome = { it })

    /**
     * Blocks the calling thread until the offline data has been fetched on the injected
     * scope.
     */
    private fun fetchDownloadLaunchMode() = runBlocking(scope) { launchModeMediator.fetchOfflineData() }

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
        // A non-empty stored url wins over the realm's base url. initSonicClient saves its url
        // through savePreferences, so after one successful setup, later calls reuse that stored
        // url.
        val baseUrl = lunaConfigurationDataStore.url
            .takeIf { it.isNotEmpty() } ?: sonicRealm.sonicBaseUrl
        // A blank realm id or url gives an error Completable without touching the client.
        // Otherwise initialize defers the setup until subscription.
        return if (!realm.isNullOrBlank() && !baseUrl.isNullOrBlank()) {
            initialize(baseUrl, realm, params)
        } else {
            Completable.error(Exception("Failed to initialise"))
        }
    }

    // The order matters: the client must exist before observeUserChanges starts, and
    // savePreferences runs in between. The realm is copied into the params given to the client and
    // is also passed to savePreferences separately.
    private fun initSonicClient(
        sonicBaseUrl: String,
        params: SonicApi.Params,
        sonicRealm: String
    ) {
        // loggingEnabled follows LunaDebugFlags at the moment the client is created.
        sonicClient = sonicClientProvider.createClient(
            baseUrl = sonicBaseUrl,
            tokenHandler = sonicTokenHandler,
            sonicMetaHandler = sonicMetaHandler,
            params = params.copy(sonicRealm = sonicRealm),
            loggingEnabled = LunaDebugFlags.isEnabled()
        )

        // Params fields are passed by position: product lands in site and homeTerritoryHint in
        // countryCode.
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
        // Restarts the user and profile id collectors, cancelling any earlier pair.
        observeUserChanges()
    }

    // A route without data becomes IllegalStateException inside the map in getRouteByUrl.
    private fun requirePage(route: SRoute): SPage =
        route.data
            ?: throw IllegalStateException("Page is null")

    // Stored attributes are converted back to the API model. A failed read is rethrown and, inside
    // fromCallable, reaches the Single as an error.
    private fun loadPlayerAttributes(): SUserPlayerAttributesV2 = runBlocking(scope) {
        videoAttributesPersistentDataSource.fetchPlayerAttributes()
            .getOrThrow()
            .let(playerUserAttributesToSV2Mapper::map)
    }

    // endregion

    private fun getPlayerAttributesSingle(
        namespace: String,
        launchMode: DownloadState2
    ): Single<SUserPlayerAttributesV2> = if (launchMode == DownloadState2.DownloadingState) {
        // In the downloading state, attributes come from the player attributes API on the blocking
        // scope instead of from the client; a failed fetch throws inside the callable and so
        // reaches the Single as an error.
        Single.fromCallable { loadPlayerAttributes() }
    } else {
        // Takes the first emitted value, failing with NoSuchElementException if there is none. On
        // success it replaces the stored attributes that the downloading-state path reads.
        sonicClient.getUserPlayerAttributes(namespace)
            .firstOrError()
            .doOnSuccess(::savePlayerAttributes)
    }

    // Same mapping as mapSProfile, used by createProfile.
    private fun mapProfile(sProfile: SProfile) =
        runBlocking(scope) {
            sProfileToProfileMapper.map(sProfile).withDefaultAvatar()
                .copy(userId = getProfileId())
        }


    // Composes the API-call transformer for the current sonicClient first, then the error
    // transformer. Both are created on each call, so the chain uses whatever client exists when it
    // is built.
    fun Completable.applyCompletableTransforms(): Completable = this.compose(getApiCallTransformer<Nothing>())
        .compose(createTransformer<Nothing>())

    // Same two transformers, in the same order, for Flowable chains.
    fun <T> Flowable<T>.applyMaybeTransforms(): Flowable<T> = this.compose(getApiCallTransformer())
        .compose(createTransformer())

    fun <T> Single<T>.applySingleTransforms(): Single<T> = this.compose(getApiCallTransformer())
        .compose(createTransformer())

    // Clears and then writes, so after a successful run the store holds only the latest
    // attributes.
    private fun savePlayerAttributes(sAttributes: SUserPlayerAttributesV2) {
        runBlocking(scope) {
            videoAttributesPersistentDataSource.clearPlayerAttributes()
            videoAttributesPersistentDataSource.updatePlayerAttributes(sUserPlayerAttributesV2ToStoredMapper.map(sAttributes))
        }
    }

    // Stored profile data is only loaded when offline support reports the supported state.
    private fun pairProfileWithOfflineData(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(scope) {
            // Unlike the other pairing helpers, this one checks downloads eligibility instead of
            // the launch mode.
            if (downloadsEligibilityMediator.fetchDownloadsSupportData() == DownloadEligibility.Eligible) {
                Pair(profile, mapProfileWithImage(profile))
            } else {
                null
            }
        } ?: Pair(profile, null)

    // Unforced sync of the stored half, if any, then returns the profile.
    private fun saveOfflineProfileDataAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile {
        runBlocking(scope) {
            pair.second?.let { syncProfiles(listOf(it), false) }
        }
        return pair.first
    }

    // Blocking bridge used as the source of getProfile.
    private fun fetchProfileBlocking(profileId: String): LegacyProfile = runBlocking(scope) {
        fetchProfile(profileId)
    }

    // Local cleanup runs only after the API delete completes; a failed delete skips it.
    fun deleteProfile(profileId: String): Completable = sonicClient.deleteProfile(profileId)
        .doOnComplete { deleteProfileDownloads(profileId) }
        .applyCompletableTransforms()

    // Three blocking steps run in order: fetch the profiles, pair each with stored data, then
    // persist and unwrap. Each map runs synchronously on the thread that emits the fetched list.
    fun getProfiles(): Single<List<LegacyProfile>> = Single.fromCallable {
        fetchProfiles()
    }
        .subscribeOn(Schedulers.io())
        .map { pairProfilesWithData(it) }
        .subscribeOn(AndroidSchedulers.mainThread())
        .map { saveAndExtractProfiles(it) }
        .subscribeOn(Schedulers.io())
        .applySingleTransforms()

    // An error becomes the describeError string and ends the stream. Ids are switched to the main
    // thread, repeats are dropped, and each remaining id is logged.
    fun observeProfileId(): Observable<String> = profileIdSubject
        .onErrorReturn { describeError(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .doOnNext {
            logNextProfileId(it)
        }

    /**
     * Runs the fetch on the io scope and suspends the caller until it finishes.
     */
    suspend fun refreshEntitlements() {
        // The summary is saved inside getEntitlementsSummary; the returned value is dropped here.
        withContext(dispatcherProvider.io) {
            getEntitlementsSummary()
        }
    }

    // The client receives appId before pricePlanId.
    fun verifySubscription(
        receiptId: String,
        userId: String,
        pricePlanId: String,
        appId: String
    ): Single<SSubscription> = sonicClient.createSubscription(
        receiptId,
        userId,
        appId,
        pricePlanId
    ).applySingleTransforms()

    // Fetches the raw config, extracts its JSON through StoreConfig and decodes it with the
    // default Json setup. A decoding failure throws before the save, so the stored config is
    // replaced only by one that decoded.
    suspend fun fetchRemoteConfig(): Config {
        val rawResponse = sonicClient.fetchConfig()
        val storeConfig = StoreConfig.create(rawResponse)
        val config = Json.asDefaultJson().decodeFromString(Config.serializer(), storeConfig.configJson)
        configPersistenceDataSource.saveConfig(configDomainToStoredMapper.map(config))
        return config
    }

    fun fetchAuthToken(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Single<SToken> = sonicClient.registerAndLoginArkoseSingle(
        siteKeyRegAndPwdReset,
        arkoseToken,
        username,
        password
    ).applySingleTransforms()

    // Maps the profile, pairs it with stored data in QueuedState, and syncs it, each step
    // blocking. patchProfile reuses this pipeline through profileTransformer.
    fun Single<SProfile>.applyProfileTransforms(): Single<LegacyProfile> = this
        .map {
            mapSProfile(it)
        }
        .subscribeOn(Schedulers.io())
        .map {
            loadProfileSyncState(it)
        }
        .subscribeOn(AndroidSchedulers.mainThread())
        .map {
            saveProfileDataAndGetProfile(it)
        }
        .subscribeOn(Schedulers.io())
        .applySingleTransforms()


    // entitlementsMapper converts the API summary, which is saved to persistence before it is
    // returned.
    suspend fun getEntitlementsSummary(): UserEntitlement {
        val entitlement = entitlementsMapper(sonicClient.getUserEntitlementsSummarySuspend())
        userEntitlementsPersistentDataSource.saveEntitlements(userEntitlementDomainToStoredMapper.map(entitlement))
        return entitlement
    }

    fun purchaseSubscription(purchaseToken: String, pricePlanId: String, appId: String): Single<SSubscription> {
        // The client receives purchaseToken, then appId, then pricePlanId.
        return sonicClient.fetchSubscription(purchaseToken, appId, pricePlanId).applySingleTransforms()
    }

    /**
     * Loads the navigation collection, fetches the image bytes of every item and of its
     * nested item, then saves the items.
     */
    suspend fun loadNavigation(collectionId: String?) {
        // A null id is sent as an empty string. If Collection2.fromCollection yields null, an
        // empty list is saved.
        val collection = Collection2.fromCollection(sonicClient.fetchCollection(collectionId.orEmpty(), true))
        // Feature flags are read once per load; the downloads flag inside may block on its first
        // use.
        val featureFlags = getFeatureFlags()
        val items = collection?.items?.map { navigationItemMapper.toPlusCollectionItem(it, featureFlags) } ?: emptyList()
        for (item in items) {
            // Blank image urls skip the load, and a failed load leaves imageBlob as it was.
            if (item.image.isNotBlank()) {
                val result = imageLoader.loadBytes(item.image)
                if (result.isSuccess) {
                    item.imageBlob = result.getOrNull()
                }
            }
            // The fallback image is checked for non-blank first, so the !! below only ever sees a
            // non-null url.
            if (StringUtils.isNotNullOrBlank(item.fallbackItem?.image)) {
                val result = imageLoader.loadBytes(item.fallbackItem?.image!!)
                if (result.isSuccess) {
                    item.fallbackItem?.imageBlob = result.getOrNull()
                }
            }
        }
        // The whole list is saved only after every image load has been tried.
        saveNavigationItems(items)
    }

    // Same three-step pattern as getProfiles, for the active profile: fetch, pair in QueuedState,
    // then sync and return.
    fun getLegacyProfile(): Single<LegacyProfile> {
        val profile = Single.fromCallable { fetchActiveProfileSync() }
            .subscribeOn(Schedulers.io())
            .map { pairProfileIfQueued(it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { saveProfile(it) }
            .subscribeOn(Schedulers.io())
        return profile.applySingleTransforms()
    }

    fun removeFavorite(favoriteType: VideoType, id: String): Completable {
        // favoriteType.type is the value sent to the client.
        val completable: Completable = sonicClient.deleteFavorite(favoriteType.type, id)
        return completable.applyCompletableTransforms()
    }

    // Maps the API user, then clears the stored user with logout before writing the new one. The
    // mapped domain user is returned, not the stored copy.
    suspend fun fetchUserMe() : User {
        val contract = sonicClient.getUser().let {
            sUserToUserMapper.map(it)
        }
        userToUserStoredMapper.map(contract).apply {
            userPersistentDataSource.logout()
            userPersistentDataSource.updateMe(this)
        }
        return contract
    }

    /**
     * removes and item from the continue watching shelf
     * @param id String
     * @return Response<Void>
     */
    suspend fun removeContinueWatching(id: String?): Response<Void> {
        // A null id is sent as an empty one.
        return sonicClient.removeFromContinueWatching(id.orEmpty());
    }

    // The blocking fetch runs on subscription and always reaches the API through fetchUserMe.
    fun getLanguages(): Single<List<String>> {
        val languages = Single.fromCallable { fetchUserLanguages() }
        return languages.applySingleTransforms()
    }

    fun reportVideoProgress(
        isPlaying: Boolean,
        mediaId: String,
        positionMillis: Long
    ): Completable {
        // ignoreElement discards the playback result, so only completion or an error reaches the
        // caller.
        val completable: Completable = sonicClient.reportPlayback(isPlaying, mediaId, positionMillis).ignoreElement()
        return completable.applyCompletableTransforms()
    }

    fun reportChannel(isPlaying: Boolean, channelId: String): Completable {
        // Same shape as reportVideoProgress, for a channel.
        val completable: Completable = sonicClient.reportPlaybackEnd(isPlaying, channelId).ignoreElement()
        return completable.applyCompletableTransforms()
    }

    // Built from the current sonicClient, so calling this before initialization throws.
    fun <T> getApiCallTransformer() =
        sonicRepositoryTransformers.sonicApiCallTransformerFactory.create<T>(sonicClient)

    /**
     * Calls the show api passing a given showId
     * @param showId String
     * @return Single<SShow>
     */
    fun getShow(showId: String): Single<SShow> {
        return sonicClient.getShow(showId).applySingleTransforms()
    }

    /**
     * Submit Arkose challenge results
     *
     * Post the results of an Arkose challenge.
     */
    fun submitArkoseChallenge(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String): Completable {
        val completable: Completable = sonicClient.putFavorite(siteKeyRegAndPwdReset, arkoseToken, username)
        return completable.applyCompletableTransforms()
    }


    /**
     * Check to see if downloads are enabled by checking the features config and whether its
     * minimum version is met by the local app version.
     */
    fun isFeatureEnabled(): Boolean = cachedFlag ?: runBlocking(scope) {
        // A missing stored config or missing features gives null, which ends in false.
        val featuresConfigStored = configPersistenceDataSource.getConfig().getOrNull()?.customConfig?.features
        val downloads = featuresConfigStored?.areDownloadsEnabled?.takeIf {
            // Both versions must parse and the minimum must not exceed the app version. If either
            // parse yields null, takeIf drops the entry.
            val minVersion = versionParser.parseVersion(it.minVersion)
            val appVersion = versionParser.parseVersion(localConfigDataSource.getConfig().appVersionName)
            minVersion != null && appVersion != null && minVersion <= appVersion
        }

        // When no entry survives the checks, false is returned and stored in cachedFlag.
        downloads?.enabled ?: run {
            // Make sure we cache this value in future calls.
            cachedFlag = false
            false
        }
    }

    fun getShowVideo(showAltId: String): Single<SVideo> {
        return sonicClient.getVideo(showAltId).applySingleTransforms()
    }

    fun getArticle(articleId: String): Single<SArticle> {
        return sonicClient.getArticle(articleId).applySingleTransforms()
    }

    fun getSubscriptions(): Single<List<SSubscription>> {
        return sonicClient.getSubscriptions().applySingleTransforms()
    }

    // Looks up the profile's avatarName in the cached list and falls back to the avatar marked
    // default. If neither is found, or its imageUrl is null, the !! throws NullPointerException.
    private suspend fun LegacyProfile.withDefaultAvatar(): LegacyProfile {
        val avatars = loadAvatars()
        val defaultAvatarUrl = avatars.firstOrNull { it.isDefault == true }
        val avatar = avatars.firstOrNull { it.id == avatarName } ?: defaultAvatarUrl

        return copy(avatarImageUrl = avatar?.imageUrl!!)
    }

    suspend fun fetchProfile(profileId: String): LegacyProfile {
        // The launch mode is read on every call, not cached.
        val state = launchModeMediator.fetchOfflineData()
        // While a download is in progress, profiles come from profilePersistentDataSource instead of the Sonic
        // client.
        return if (state != DownloadState2.DownloadingState) {
            sonicClient.getProfileSuspend(profileId)
                .run { sProfileToProfileMapper.map(this) }
                .withDefaultAvatar()
                .run { copy(userId = getProfileId()) }
        } else {
            // first throws NoSuchElementException when no stored profile has the id, and a failed
            // read is rethrown by getOrThrow.
            profilePersistentDataSource.fetchProfiles()
                .getOrThrow()
                .first { it.profileId == profileId }
                .run { profileStoredToProfileMapper.map(this) }
        }
    }

    fun getAvatars(): Single<List<SAvatar>> {
        return sonicClient.getAvatars().applySingleTransforms()
    }

    fun getSupportedLanguages(): Single<List<SLanguageTag>> {
        return sonicClient.getSupportedLanguages().applySingleTransforms()
    }

    // Mirrors fetchProfile for the whole list. On the API path each profile calls getProfileId,
    // which blocks on the stored user once per profile.
    suspend fun fetchAllProfiles(): List<LegacyProfile> {
        val state = launchModeMediator.fetchOfflineData()
        return if (state == DownloadState2.DownloadingState) {
            profilePersistentDataSource.fetchProfiles()
                .map { profiles -> profiles.map { profileStoredToProfileMapper.map(it) } }
                .getOrThrow()
        } else {
            sonicClient.getProfilesSuspend()
                .map { sProfileToProfileMapper.map(it) }
                .map { profile -> profile.withDefaultAvatar() }
                .map { profile -> profile.copy(userId = getProfileId()) }
        }
    }

    // Returns the shared list when it is non-empty; otherwise it fetches and appends. An empty API
    // result leaves the cache empty, so the next call fetches again.
    private suspend fun loadAvatars(): List<SAvatar> {
        avatarsMutex.withLock {
            if (avatars.isNotEmpty()) { return avatars }
            val newAvatars = sonicClient.getAvatarsSuspend()
            avatars.addAll(newAvatars)
            return newAvatars
        }
    }

    /**
     * Avatar cache shared by all profiles; loads are serialized by avatarsMutex, so only one
     * first load fetches and appends.
     */

    fun getTerms(termsId: String): Single<List<STerm>> {
        val maybe = sonicClient.getTerms(termsId)
            .map { info ->
                stripTermConsents(info)
            }
        return maybe.applySingleTransforms()
    }

    // Uses the API's selected profile unless a download is in progress, in which case the stored
    // active profile is used and a failed read is rethrown.
    private suspend fun fetchActiveProfile(): LegacyProfile = if (launchModeMediator.fetchOfflineData() != DownloadState2.DownloadingState) {
        sProfileToProfileMapper.map(sonicClient.getSelectedProfileSuspend())
            .withDefaultAvatar()
            .copy(
                userId = getProfileId()
            )
    } else {
        profilePersistentDataSource.fetchActiveProfile()
            .map(profileStoredToProfileMapper::map).getOrThrow()
    }

    // Returns the client's base url. The check throws IllegalStateException before initialization.
    fun getSonicSessionId(): String {
        check(this::sonicClient.isInitialized) { "Luna SDK must be initialised first." }
        return sonicClient.getBaseUrl()
    }

    // Every null argument is stored as an empty string, so createSonicClientForRealm's isNotEmpty
    // test treats an unset url as missing.
    fun savePreferences(
        name: String?,
        realm: String?,
        site: String?,
        url: String?,
        clientId: String?,
        version: String?,
        appName: String?,
        countryCode: String?,
        brandId: String?
    ) {
        with(lunaConfigurationDataStore) {
            this.url = url.orEmpty()
            this.realm = realm.orEmpty()
            this.site = site.orEmpty()
            this.name = name.orEmpty()
            this.clientId = clientId.orEmpty()
            this.versionName = version.orEmpty()
            this.appName = appName.orEmpty()
            this.homeTerritoryHint = countryCode.orEmpty()
            this.brandId = brandId.orEmpty()
        }
    }

    fun getMenu(
        menuId: String
    ): Flowable<List<NavigationData>> = Flowable.fromCallable {
        // Each subscription runs the blocking fetchMenuItems, which may load navigation first. No
        // transformers are applied.
        fetchMenuItems(menuId)
    }

    fun getCurrentUser(): Single<User> {
        // fetchMeBlocking runs on subscription and refreshes the stored user as a side effect.
        val single = Single.fromCallable { fetchMeBlocking() }
            .applySingleTransforms()

        return single
    }

    fun searchShows(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): Flowable<List<SShow>> {
        val maybe = sonicClient.searchShows(query, sortList, filters)
        return maybe.applyMaybeTransforms()
    }

    fun searchVideos(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): Flowable<List<SVideo>> {
        val maybe = sonicClient.searchVideos(query, sortList, filters)
        return maybe.applyMaybeTransforms()
    }

    fun getChannel(channelId: String): Flowable<Channel> {
        // A channel that cannot be built surfaces as Resources.NotFoundException in the Flowable.
        val maybe = sonicClient.getChannel(channelId)
            .map { response ->
                mapChannel(response)
            }
        return maybe.applyMaybeTransforms()
    }

    fun getPlayerUserId(): Single<String> {
        // Emits the audio track language of the first attributes, or an empty string when it is
        // null.
        val single = sonicClient.getUserPlayerAttributes()
            .map {
                audioLanguageOf(it)
            }
            .firstOrError()
        return single.applySingleTransforms()
    }

    fun setSelectedProfileIndex(
        selectedIndex: Int?
    ) {
        // Stored as the page size read by getRouteByUrl; null turns that adjustment off.
        cachedCount = selectedIndex
    }

    fun setSonicUserToken(sonicUserToken: String) {
        sonicClient.clearSession(sonicUserToken)
    }

    fun getChannelPlayback(
        playbackInfo: SChannelPlaybackInfo
    ): Flowable<SChannelPlaybackResponseV3> {
        val maybe = sonicClient.getChannelPlayback(playbackInfo)
        return maybe.applyMaybeTransforms()
    }

    fun getEntitlements(): Single<UserEntitlement> {
        // Runs resolveEntitlements on subscription with no transformers, so errors reach the
        // caller without the error mapping.
        val single = Single.fromCallable { resolveEntitlements() }
        return single
    }

    fun switchProfile(
        userId: String,
        profileId: String,
        showId: String?
    ): Completable {
        // A null showId is sent as empty. The local profile selection runs on the IO dispatcher
        // only after the remote call completes, and a remote error skips it.
        val completable = sonicClient.addFavorite(userId, profileId, showId.orEmpty())
            .andThen(
                // The result of the local profile selection is not checked
                rxCompletable(dispatcherProvider.io) {
                    profilePersistentDataSource.selectProfile(profileId)
                }
            )
        return completable.applyCompletableTransforms()
    }

    fun getSonicClient(): SonicApi {
        check(this::sonicClient.isInitialized) { "Luna SDK must be initialised first." }
        return sonicClient
    }

    internal suspend fun mapProfileWithImage(profile: LegacyProfile): ProfileStored {
        // The avatar url must load, because getOrThrow rethrows an image failure. The profile and
        // its bytes are then mapped together into the stored model.
        val image = imageLoader.loadBytes(profile.avatarImageUrl).getOrThrow()
        return profileToProfileStoredMapper.map(profile to image)
    }

    fun getCollection(
        collectionId: String,
    ): Flowable<SCollection> {
        val maybe = sonicClient.getCollection(collectionId, true)
        return maybe.applyMaybeTransforms()
    }

    // The downloading state reads the stored user; any other state fetches the API user and
    // overwrites the stored copy.
    private suspend fun fetchCurrentUser(): User = if (launchModeMediator.fetchOfflineData() != DownloadState2.DownloadingState) {
        fetchUserMe()
    } else {
        userStoredToUserMapper.map(userPersistentDataSource.fetchMe().getOrThrow())
    }

    fun updateConsent(
        termId: String,
        consentOptions: List<SConsent.SConsentOption>
    ): Single<SConsent> {
        val single = sonicClient.updateConsent(termId, consentOptions)
        return single.applySingleTransforms()
    }

    fun getCollectionItems(
        collectionId: String,
        filters: Map<String, String>
    ): Flowable<SCollection> {
        val maybe = sonicClient.getCollectionWithParams(collectionId, filters)
        return maybe.applyMaybeTransforms()
    }

    fun getUserIdStream(): Observable<String> {
        // An error becomes an empty string and ends the stream. Unlike observeProfileId, repeated
        // ids are not filtered here.
        val observable = userIdSubject
            .onErrorReturn { error -> emptyPlaceholder(error) }
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { userId ->
                logNextUserId(userId)
            }
        return observable
    }

    fun updatePlayerUserAttributes(
        namespace: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ): Single<SUserPlayerAttributesV2> {
        // The update is converted with toSonicUpdate, and only the first emitted result is kept.
        val single = sonicClient
            .updateUserPlayerAttributes(namespace, playerUserAttributesUpdate.toSonicUpdate())
            .firstOrError()
        return single.applySingleTransforms()
    }

    //region state



    //endregion

    //region public api

    fun getConfigByAlias(alias: String): Single<SConfig> =
        sonicClient.getConfig(alias).applySingleTransforms()

    fun getLink(alias: String): Single<SLink> =
        sonicClient.getLink(alias).applySingleTransforms()

    fun getPage(alias: String): Single<SPage> =
        sonicClient.getPage(alias).applySingleTransforms()

    // Reads only the stored user, and a failure stays inside the Result.
    suspend fun getMe(): Result<User> =
        userPersistentDataSource.fetchMe().map { userStoredToUserMapper.map(it) }

    fun getRouteByUrl(
        url: String,
        filters: Map<String, String>
    ): Single<SPage> {
        // With no page size, the filters pass unchanged. With cachedCount 20 and empty filters,
        // the map gains page[items.size]=20 and page[items.number]=1. A caller-supplied page
        // number is kept.
        val adjustedParams = filters.takeIf { getPageSize() == null } ?: run {
            val temp = filters.toMutableMap()
            temp["page[items.size]"] = "$cachedCount"
            if (!filters.containsKey("page[items.number]"))
                temp["page[items.number]"] = "1"
            temp
        }

        return sonicClient.getRoute(url, adjustedParams)
            .map { requirePage(it) }
            .applySingleTransforms()
    }

    // Three flags are fixed to true; downloads comes from isDownloadsSupported.
    fun getFeatureFlags(): Map<String, Boolean> =
        mapOf(
            "search" to true,
            "account" to true,
            "basic" to true,
            "downloads" to isDownloadsSupported()
        )

    // The answer is computed once and then cached.
    fun isDownloadsSupported(): Boolean =
        downloadsEnabled ?: runBlocking(scope) {
            // The first call blocks on the mediator. Whether eligible or not, that first answer is
            // kept for later calls.
            downloadsEligibilityMediator.fetchDownloadsSupportData() == DownloadEligibility.Eligible
        }.also { downloadsEnabled = it }

    // singleOrError fails when the stream is empty or emits more than once.
    fun getPartnerAttributes(): Single<List<SPartnerAttributes>> = sonicClient
        .getPartnerAttributes()
        .singleOrError()
        .applySingleTransforms()

    fun getVideo(videoId: String): Flowable<SVideo> =
        sonicClient.fetchVideo(videoId).applyMaybeTransforms()

    fun getVideoPlaybackResponse(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3> =
        sonicClient.getVideoPlayback(playbackInfo).applyMaybeTransforms()

    // Returns the value stored by setSelectedProfileIndex.
    fun getPageSize() = cachedCount

    fun getRelatedVideos(videoId: String, pageSize: Int) =
        sonicClient.getVideos(videoId, pageSize)
            .applySingleTransforms()
    //endregion

    //region public api - auth

    fun fetchToken(): Single<SToken> = sonicClient.getGuestToken().applySingleTransforms()

    /** Sign-out: the backend drops the token the call carries and hands out an anonymous one. */
    fun logout(): Single<SToken> = sonicClient.getAnonymousToken().applySingleTransforms()

    fun login(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Single<SToken> =
        sonicClient.loginWithAccount(
            arkoseSiteKeyLogin,
            arkoseToken,
            username,
            password
        ).applySingleTransforms()

    // Passes the token and product id to the client's login.
    fun activateProduct(token: String, productId: String): Flowable<SToken> =
        sonicClient.login(token, productId).applyMaybeTransforms()
    //endregion

    //region public api - user preferences

    suspend fun fetchDefaultContentRestrictionLevel(): SContentRestrictionLevel =
        sonicClient.getContentRestrictionLevels().defaultContentRestrictionLevel!!

    // Fails when the stream emits no value or more than one.
    fun updateUserPlayerAttributes(language: String): Single<SUserPlayerAttributes> =
        sonicClient.getPlayerAttributes(language).singleOrError().applySingleTransforms()

    // loadConfig blocks on subscription and, when online, refreshes the stored config.
    fun fetchConfig(): Single<Config> = Single.fromCallable { loadConfig() }.applySingleTransforms()

    fun fetchStringOrEmpty(): Single<String> =
        Single.fromCallable { fetchMeValue() }.applySingleTransforms()

    fun fetchBooleanFlag(): Single<Boolean> =
        Single.fromCallable { fetchMeFlag() }.applySingleTransforms()

    fun fetchCurrentString(): Single<String> =
        Single.fromCallable { resolveLanguage() }.applySingleTransforms()

    // Not passed through the error sonicRepositoryTransformers.
    fun getDownloadLaunchMode(): Single<DownloadState2> =
        Single.fromCallable { fetchDownloadLaunchMode() }

    //endregion

    //region public api - lifecycle

    fun initialize(baseUrl: String, sonicRealm: String, params: SonicApi.Params): Completable {
        // Checks only that both strings are non-blank. The client is created when the Completable
        // is subscribed, and each subscription creates a new one.
        return if (sonicRealm.isNotBlank() && baseUrl.isNotBlank()) {
            Completable.fromAction { initSonicClient(baseUrl, params, sonicRealm) }
        } else {
            Completable.error(
                IllegalArgumentException("Failed to initialise because either realm or baseurl are blank. realm=$sonicRealm baseUrl=$baseUrl")
            )
        }
    }

    // Looks up the realm for the brand, then initializes from it; a realm lookup error ends the
    // chain.
    fun initializeForBrand(brand: String, params: SonicApi.Params): Completable =
        realmsClient.fetchRealm(brand)
            .flatMapCompletable { realm -> createSonicClientForRealm(params, realm) }

    // Starts two background collectors on the user API's flows.
    fun observeUserChanges() {
        // Each collector runs on the IO scope combined with the shared scope, so it lives as
        // long as that scope does.
        userChangesJob?.cancel()
        // One job is the parent of both collectors, so a later cancel stops both together.
        val job = Job()
        userChangesJob = job
        CoroutineScope(dispatcherProvider.io.plus(scope).plus(job)).launch {
            // distinctUntilChanged forwards a user id only when it differs from the previous one.
            userPersistentDataSource.observeId().distinctUntilChanged()
                .collect(SubjectEmitter(this@SonicRepository))
        }
        // Calling observeUserChanges again cancels the previous pair of collectors first.
        CoroutineScope(dispatcherProvider.io.plus(scope).plus(job)).launch {
            // Null profile ids are dropped before de-duplication.
            userPersistentDataSource.observeSelectedProfileId().filterNotNull().distinctUntilChanged()
                .collect(StringSubjectEmitter(this@SonicRepository))
        }
    }

    //endregion

    //region data - profile

    fun createProfile(language: String): Single<SProfile> = sonicClient.updateProfile(
        SProfile.newInstance(
            languages = listOf(language)
        )
    ).applySingleTransforms()

    //endregion

    //region sonicRepositoryTransformers

    fun <T> createTransformer(): LunaErrorTransformer<T> =
        sonicRepositoryTransformers.lunaErrorMapperTransformerFactory.create()

    //endregion

    fun patchProfile(profile: LegacyProfile): Single<LegacyProfile> {
        // Converts the domain profile with LegacyProfileMapper, sends it, and runs the reply
        // through the same pipeline as applyProfileTransforms.
        return sonicClient.updateProfile(with(com.veltavo.luna.core.models.data.LegacyProfileMapper) { LegacyProfile.toSProfile(profile) })
            .compose(profileTransformer())
    }

    /**
     * Blocks the calling thread on the given scope until getMe completes; a failed result
     * yields an empty id rather than an exception.
     */
    fun getProfileId(): String = runBlocking(scope) {
        getMe().run {
            if (isSuccess) getOrThrow().id else ""
        }
    }

    // The whole list is mapped and handed to persistence in one save.
    suspend fun saveNavigationItems(navigationList: List<NavigationData>) {
        navigationPersistenceDataSource.saveItems(navigationDataDomainToStoredMapper.map(navigationList))
    }

    fun getProfileName(): String = runBlocking(scope) {
        // username is an optional value; a failed read and an absent name both give an empty
        // string.
        getMe().map { it.username }.getOrNull()?.getOrElse { "" } ?: ""
    }

    suspend fun syncProfiles(
        localProfiles: List<ProfileStored>,
        needForce: Boolean
    ) {
        // Does nothing outside QueuedState. Otherwise the stored profile matching the API's
        // selected profile is marked current.
        if (launchModeMediator.fetchOfflineData() != DownloadState2.QueuedState) return
        val currentProfile = sProfileToProfileMapper.map(sonicClient.getSelectedProfileSuspend())

        val updatedProfiles = localProfiles.map {
            it.copy(isCurrent = it.profileId == currentProfile.id)
        }

        // A failed read gives null, which never equals the local set, so shouldUpdate becomes
        // true.
        val remote = profilePersistentDataSource.fetchProfiles().getOrNull()?.toSet()
        // The comparison uses the profiles before isCurrent is set. Example: persisted null and
        // one local profile with userId u give shouldUpdate true and the pair (null, u); second is
        // non-null and differs, so updateProfiles runs even without force. Equal sets go to
        // saveProfiles.
        val shouldUpdate = localProfiles.toSet() != remote
        // A changed set is updated when forced or when the first remote and local user ids differ.
        if (shouldUpdate && (needForce || (remote?.firstOrNull()?.userId to localProfiles.firstOrNull()?.userId)
                .run { !(second == null || first == second) })
        ) {
            profilePersistentDataSource.updateProfiles(updatedProfiles)
        } else {
            profilePersistentDataSource.saveProfiles(updatedProfiles)
        }
    }

    fun getProfileImage(): String {
        return runBlocking(scope) {
            // Returns selectedProfileId from the stored user, or an empty string when it is absent
            // or unread.
            getMe().map { it.selectedProfileId }.getOrNull()?.getOrElse { "" } ?: ""
        }
    }

    suspend fun updateMe(user: User) {
        // Writes the given user without clearing first, unlike fetchUserMe.
        userPersistentDataSource.updateMe(userToUserStoredMapper.map(user))
    }

    fun getPlayerAttributes(namespace: String): Single<SUserPlayerAttributesV2> =
        getDownloadLaunchMode().flatMap {
            getPlayerAttributesSingle(namespace, it)
        }.applySingleTransforms()

    fun createProfile(
        profileName: String,
        avatarId: String?,
        kidsMode: Boolean?
    ): Single<LegacyProfile> {
        // Posts the new profile, maps it with avatar and user id, pairs it with stored data in
        // QueuedState, syncs it unforced and emits the profile.
        return sonicClient.postProfile(profileName, avatarId, kidsMode)
            .map { profile -> mapProfile(profile) }
            .subscribeOn(Schedulers.io())
            .map { profile ->
                loadProfileSyncState(profile)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { profilePair ->
                saveProfileDataAndGetProfile(profilePair)
            }
            .subscribeOn(Schedulers.io())
            .applySingleTransforms()
    }

    fun getProducts(
        countryCode: String?,
        paymentProvider: String,
        webPayments: Boolean?
    ): Single<List<SProduct>> = sonicClient.getProducts(
        countryCode.orEmpty(),
        paymentProvider,
        webPayments
    ).applySingleTransforms()

    fun getProfile(profileId: String): Single<LegacyProfile> {
        // In the downloading state the profile is read from storage. The pairing and sync steps
        // only do work in QueuedState.
        return Single.fromCallable { fetchProfileBlocking(profileId) }
            .subscribeOn(Schedulers.io())
            .map { profile ->
                fetchProfileWithData(profile)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { profilePair ->
                persistAndGetProfile(profilePair)
            }
            .subscribeOn(Schedulers.io())
            .applySingleTransforms()
    }

    // Wraps applyProfileTransforms so the profile pipeline can be passed to compose.
    private fun profileTransformer(): SingleTransformer<SProfile, LegacyProfile> =
        SingleTransformer { upstream ->
            upstream.applyProfileTransforms()
        }

    fun addFavorite(favoriteType: VideoType, id: String): Completable =
        sonicClient.revokeToken(favoriteType.type, id).applyCompletableTransforms()

    companion object {
        // Returns the fixed ERROR string whatever the error; used by observeProfileId.
        fun describeError(error: Throwable): String = "ERROR"

        // Returns an empty string for any error; used by getUserIdStream.
        fun emptyPlaceholder(error: Throwable): String = ""
    }

}
