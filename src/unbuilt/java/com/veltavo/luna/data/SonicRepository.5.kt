package com.veltavo.luna.data

import com.veltavo.luna.core.models.domain.StoreConfig
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.common.network.json.asDefaultJson
import com.veltavo.plus.config.data.api.models.SonicConfigStored
import com.veltavo.plus.config.data.api.persistence.ConfigPersistence
import com.veltavo.plus.config.domain.models.Config
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloader.data.DownloadStateRepository
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlin.Pair

class SonicRepository(
    val dispatcherProvider: CoroutineDispatchers,
    val localConfig: ConfigProvider,
    val downloader: DownloadStateRepository,
    val downloadsMediator: DownloadsSupportMediator,
    val scope: CoroutineDispatcher,
    val avatars: List<SAvatar>,
    val sonicHandler: MetaHandler,
    val configPersistence: ConfigPersistence,
    val meRepository: UserMeApi,
    val configDomainToStoredMapper: Mapper<Config, SonicConfigStored>,
    val profileMapper: LegacyProfileMapper,
    val entitlementsMapper: Mapper<UserEntitlement, UserEntitlementsSummaryStored>
) {
    companion object

    lateinit var sonicClient: SonicApi
    private val profileIdSubject: PublishSubject<String> = PublishSubject.create()
    /**
     * The flag is nullable but starts as false, not null.
     */
    private var cachedFlag: Boolean? = false
    private val baseUrlSubject: PublishSubject<String> = PublishSubject.create()

    /**
     * Every call goes through the API-call transformer first and then the created transformer, and
     * this order is the same for the Completable, Maybe and Single variants.
     */
    fun Completable.applyCompletableTransforms(): Completable = this.compose(getApiCallTransformer<Nothing>())
        .compose(createTransformer<Nothing>())

    fun <T> Maybe<T>.applyMaybeTransforms(): Maybe<T> = this.compose(getApiCallTransformer())
        .compose(createTransformer())

    fun <T> Single<T>.applySingleTransforms(): Single<T> = this.compose(getApiCallTransformer())
        .compose(createTransformer())

    private fun savePlayerAttributes(sAttributes: SUserPlayerAttributesV2) {
        // runBlocking holds the calling thread until both steps finish. Clearing first means only
        // the attributes passed in remain saved.
        runBlocking(scope) {
            playerAttributesApi.clear()
            playerAttributesApi.save(pageMapper.map(sAttributes))
        }
    }

    // Stored profile data is only loaded when offline support reports the supported state.
    private fun pairProfileWithOfflineData(profile: LegacyProfile): Pair<LegacyProfile, ProfileStored?> =
        runBlocking(scope) {
            // Stored profile data is read only when offline support is in the Supported state. In
            // any other state the block yields null, and the elvis below returns the profile
            // paired with null.
            if (offlineMediator.getState() == DownloadState2.Supported) {
                Pair(profile, mapProfileWithImage(profile))
            } else {
                null
            }
        } ?: Pair(profile, null)

    private fun saveOfflineProfileDataAndGetProfile(pair: Pair<LegacyProfile, ProfileStored?>): LegacyProfile {
        runBlocking(scope) {
            // Nothing is saved when the pair has no stored data, but the profile is still
            // returned.
            pair.second?.let { saveProfileInfo(listOf(it)) }
        }
        return pair.first
    }

    /**
     * Blocks the calling thread until the suspend fetch returns.
     */
    private fun fetchProfileBlocking(profileId: String): LegacyProfile = runBlocking(scope) {
        fetchProfile(profileId)
    }

    /**
     * Downloads for the profile are removed only after the server delete completes. A failed
     * delete leaves them in place.
     */
    fun deleteProfile(profileId: String): Completable = sonicClient.deleteProfile(profileId)
        .doOnComplete { deleteProfileDownloads(profileId) }
        .applyCompletableTransforms()

    /**
     * The fetched profiles are paired with their data before being saved and extracted, so the
     * save step always sees the paired form.
     */
    fun getProfiles(): Single<List<LegacyProfile>> = Single.fromCallable {
        fetchProfiles()
    }
        .subscribeOn(Schedulers.io())
        .map { pairProfilesWithData(it) }
        .subscribeOn(AndroidSchedulers.mainThread())
        .map { saveAndExtractProfiles(it) }
        .subscribeOn(Schedulers.io())
        .applySingleTransforms()

    /**
     * A PublishSubject replays nothing, so subscribers only see ids emitted after they subscribe.
     * distinctUntilChanged drops a repeated id, so the same profile is logged only once in a row.
     */
    fun observeProfileId(): Observable<String> = profileIdSubject
        .onErrorReturn { describeError(it) }
        .observeOn(AndroidSchedulers.mainThread())
        .distinctUntilChanged()
        .doOnNext {
            logNextProfileId(it)
        }

    /**
     * Runs the fetch on the io dispatcher and suspends the caller until it finishes.
     */
    suspend fun refreshEntitlements() {
        withContext(dispatcherProvider.io) {
            fetchEntitlements()
        }
    }

    fun verifySubscription(
        receiptId: String,
        userId: String,
        pricePlanId: String,
        appId: String
    ): Single<SSubscription> = sonicClient.createSubscription(
        receiptData = receiptId,
        userId = userId,
        platformClientId = appId,
        pricePlanId = pricePlanId
    ).applySingleTransforms()

    /**
     * The config is saved before it is returned. If decoding throws, nothing is saved and the
     * error reaches the caller.
     */
    suspend fun fetchConfig(): Config {
        val rawResponse = sonicClient.fetchConfig()
        val storeConfig = StoreConfig.FACTORY.create(rawResponse)
        val config = Json.asDefaultJson().decodeFromString(Config.serializer(), storeConfig.config)
        configPersistence.saveConfig(configDomainToStoredMapper.map(config))
        return config
    }

    fun fetchAuthToken(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Single<SToken> = sonicClient.requestAuthToken(
        siteKey = siteKeyRegAndPwdReset,
        arkoseToken = arkoseToken,
        loginId = username,
        password = password
    ).applySingleTransforms()

    /**
     * Each step runs in order on the result of the previous one: map the raw profile, attach its
     * sync state, then save the data and keep the profile.
     */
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

}
