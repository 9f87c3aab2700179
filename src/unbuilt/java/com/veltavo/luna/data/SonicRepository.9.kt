package com.veltavo.luna.data

import com.veltavo.luna.data.mappers.NavigationMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.data.transformers.LunaErrorTransformer
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloadssupport.data.models.DownloadEligibility
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.SonicRealmClient
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SContentRestrictionLevel
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import io.reactivex.Completable
import io.reactivex.Single
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class SonicRepository(
    private val realmsClient: SonicRealmClient,
    private val sonicTransformers: SonicRepositoryTransformers,
    private val entitlementsMapper: Mapper<UserEntitlement, UserEntitlementsSummaryStored>,
    private val meRepository: UserMeApi,
    private val dispatcherProvider: CoroutineDispatchers,
    private val repositoryMapper: UserMapper,
    private val meMapper: UserMeApiToDomainMapper,
    private val localConfig: ConfigProvider,
    private val collectionItemMapper: NavigationMapper,
    private val profileApi: ProfileApi,
    private val profileMapper: LegacyProfileMapper,
    private val scope: kotlinx.coroutines.k0
) {

    //region state
    private lateinit var sonicClient: SonicApi

    /**
     * Null means no page size is known, so getRouteByUrl leaves its filters untouched.
     */
    private var cachedCount: Int? = null

    /**
     * Null means eligibility has not been computed yet; isDownloadsSupported fills it on first
     * use.
     */
    private var downloadsEnabled: Boolean? = null

    //endregion

    //region public api

    fun getConfigByAlias(alias: String): Single<SConfig> =
        sonicClient.getConfig(alias).applySingleTransforms()

    fun getLink(alias: String): Single<SLink> =
        sonicClient.getLink(alias).applySingleTransforms()

    fun getPage(alias: String): Single<SPage> =
        sonicClient.getPage(alias).applySingleTransforms()

    /**
     * Mapping applies only on success; a failed fetch passes through as the same failure.
     */
    suspend fun getMe(): Result<User> =
        meRepository.fetchMe().map { meMapper.map(it) }

    fun getRouteByUrl(
        url: String,
        filters: Map<String, String>
    ): Single<SPage> {
        // When a page size is cached, it overrides any caller-supplied "page[items.size]", and
        // "page[items.number]" defaults to "1" only if the caller gave none. Otherwise the filters
        // are passed through unchanged.
        val adjustedParams = filters.takeIf { getPageSize() == null } ?: run {
            val temp = filters.toMutableMap()
            // Uses cachedCount directly; getPageSize() returns the same field, so the null check
            // above guarantees a number here.
            temp["page[items.size]"] = "$cachedCount"
            if (!filters.containsKey("page[items.number]"))
                temp["page[items.number]"] = "1"
            temp
        }

        return sonicClient.getRoute(url = url, params = adjustedParams)
            .map { it.requirePage() }
            .applySingleTransforms()
    }

    /**
     * Only "downloads" varies; the first call may block while isDownloadsSupported computes and
     * caches its answer.
     */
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
            // Blocks the calling thread until eligibility resolves; the result is stored in
            // downloadsEnabled so later calls skip the wait.
            downloadsSupportMediator.getDownloadEligibility() == DownloadEligibility.Supported
        }.also { downloadsEnabled = it }

    /**
     * Fails if the source emits no item or more than one.
     */
    fun getPartnerAttributes(): Single<List<SPartnerAttributes>> = sonicClient
        .getPartnerAttributes()
        .singleOrError()
        .applySingleTransforms()

    /**
     * Maybe-based: completes empty instead of failing when there is no video.
     */
    fun getVideo(videoId: String): io.reactivex.i<SVideo> =
        sonicClient.fetchVideo(videoId).applyMaybeTransforms()

    fun getVideoPlaybackResponse(playbackInfo: SVideoPlaybackInfo): io.reactivex.i<SVideoPlaybackResponseV3> =
        sonicClient.getVideoPlayback(playbackInfo).applyMaybeTransforms()

    fun getPageSize() = cachedCount

    fun getRelatedVideos(videoId: String, pageSize: Int) =
        sonicClient.getVideos(videoId = videoId, pageSize = pageSize)
            .applySingleTransforms()
    //endregion

    //region public api - auth

    fun fetchToken(): Single<SToken> = sonicClient.getGuestToken().applySingleTransforms()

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

    /**
     * Maybe-based, so callers must handle an empty completion as well as a token.
     */
    fun activateProduct(token: String, productId: String): io.reactivex.i<SToken> =
        sonicClient.login2(token, productId).applyMaybeTransforms()
    //endregion

    //region public api - user preferences

    suspend fun fetchDefaultContentRestrictionLevel(): SContentRestrictionLevel =
        sonicClient.getContentRestrictionLevels().getDefaultContentRestrictionLevel()


    /**
     * Fails if the source emits no item or more than one.
     */
    fun updateUserPlayerAttributes(language: String): Single<SUserPlayerAttributes> =
        sonicClient.putUserPlayerAttributes(language).singleOrError().applySingleTransforms()

    fun fetchConfig(): Single<Config> = Single.fromCallable { loadConfig() }.applySingleTransforms()

    fun fetchStringOrEmpty(): Single<String> =
        Single.fromCallable { fetchMeValue() }.applySingleTransforms()

    fun fetchBooleanFlag(): Single<Boolean> =
        Single.fromCallable { fetchMeFlag() }.applySingleTransforms()

    fun fetchCurrentString(): Single<String> =
        Single.fromCallable { fetchCurrentStringOf() }.applySingleTransforms()

    // Not passed through the error transformers.
    fun getDownloadLaunchMode(): Single<DownloadState2> =
        Single.fromCallable { fetchDownloadLaunchMode() }

    //endregion

    //region public api - lifecycle

    fun initialize(baseUrl: String, sonicRealm: String, params: SonicApi.Params): Completable {
        // Both values must be non-blank; otherwise the Completable fails with
        // IllegalArgumentException and no client is created.
        return if (sonicRealm.isNotBlank() && baseUrl.isNotBlank()) {
            // Deferred until subscription, so nothing is created by calling initialize alone.
            Completable.fromAction { initSonicClient(baseUrl, params, sonicRealm) }
        } else {
            Completable.error(
                IllegalArgumentException("Failed to initialise because either realm or baseurl are blank. realm=$sonicRealm baseUrl=$baseUrl")
            )
        }
    }

    /**
     * The client is built only after the realm for the brand resolves; a realm lookup failure
     * fails the Completable.
     */
    fun initializeForBrand(brand: String, params: SonicApi.Params): Completable =
        realmsClient.getRealm(brand)
            .flatMapCompletable { realm -> createSonicClientForRealm(params, realm) }

    // Starts two background collectors on the user API's flows.
    fun observeUserChanges() {
        // Each collector runs on the IO dispatcher combined with the shared scope, so it lives as
        // long as that scope does.
        CoroutineScope(dispatcherProvider.io().plus(scope)).launch {
            kotlinx.coroutines.flow.h.k(meRepository.meFlow())
                .collect { onMeChanged(it) }
        }
        // Calling observeUserChanges twice starts a second pair of collectors.
        CoroutineScope(dispatcherProvider.io().plus(scope)).launch {
            kotlinx.coroutines.flow.h.B(
                kotlinx.coroutines.flow.h.k(kotlinx.coroutines.flow.h.q(meRepository.meStateFlow()))
            ) { state -> onMeStateChanged(this@launch, state) }
                .collect { onMeStateCollected(it) }
        }
    }

    //endregion

    //region data - profile

    fun createProfile(language: String): Single<SProfile> = sonicClient.updateProfile(
        SProfile.newInstance(
            enabledLanguages = listOf(language)
        )
    ).applySingleTransforms()

    //endregion

    //region transformers

    fun <T> createTransformer(): LunaErrorTransformer<T> =
        sonicTransformers.lunaErrorMapperTransformerFactory.create()

    //endregion

    companion object


}
