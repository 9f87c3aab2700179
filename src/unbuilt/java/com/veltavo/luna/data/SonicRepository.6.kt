package com.veltavo.luna.data

import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.data.mappers.DomainMappers
import com.veltavo.luna.data.mappers.NavigationMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.luna.data.transformers.SonicRepositoryTransformers
import com.veltavo.luna.utils.StringUtils
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.image.data.loaders.ImageBytesLoader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.entitlements.data.api.UserEntitlementsSummaryStored
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.b
import io.reactivex.c0
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

class SonicRepository(
    private val sonicTransformers: SonicRepositoryTransformers,
    private val entitlementToStoredMapper: Mapper<UserEntitlement, UserEntitlementsSummaryStored>,
    private val storedToEntitlementMapper: Mapper<UserEntitlementsSummaryStored, UserEntitlement>,
    private val entitlementsApi: EntitlementsApi,
    private val meRepository: UserMeApi,
    private val dispatchers: CoroutineDispatchers,
    private val repositoryMapper: UserMapper,
    private val meMapper: UserMeDomainToApiMapper,
    private val localConfig: ConfigProvider,
    private val navigationStoredMapper: Mapper<List<NavigationItemStored>, List<NavigationData>>,
    private val navigationMapper: NavigationMapper,
    private val legacyProfileMapper: LegacyProfileMapper,
    private val imageLoader: ImageBytesLoader,
    private val downloadsMediator: DownloadsSupportMediator,
    private val stringSubject: io.reactivex.subjects.c<String>,
    private val avatars: List<SAvatar>,
) {

    /**
     * This must be assigned before any method here is called. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sonicClient: SonicApi

    companion object

    suspend fun getEntitlementsSummary(): UserEntitlement {
        // The summary is mapped and saved locally before it is returned, so the stored copy
        // matches what the caller gets. If the network call throws, nothing is saved.
        val entitlement = DomainMappers.entitlementsSummaryMapper(sonicClient.getUserEntitlementsSummarySuspend())
        entitlementsApi.save(entitlementToStoredMapper.map(entitlement))
        return entitlement
    }

    fun purchaseSubscription(purchaseToken: String, pricePlanId: String, appId: String): c0<SSubscription> {
        // The client takes appId before pricePlanId, unlike this method's parameter order.
        return applySingleTransforms(sonicClient.purchaseSubscription(purchaseToken, appId, pricePlanId))
    }

    /**
     * Loads the navigation collection, fetches the image bytes of every item and of its
     * nested item, then saves the items.
     */
    suspend fun loadNavigation(collectionId: String?) {
        val collection = Collection2.from(sonicClient.getCollection(collectionId, true))
        val featureFlags = getFeatureFlags()
        val items = collection?.items?.map { navigationMapper.map(it, featureFlags) } ?: emptyList()
        for (item in items) {
            // A failed or skipped image load leaves imageBytes unchanged, and the item is still
            // saved without bytes.
            if (item.imageUrl.isNotBlank()) {
                val result = imageLoader.load(item.imageUrl)
                if (result.isSuccess) {
                    item.imageBytes = result.getOrNull()
                }
            }
            if (StringUtils.isNotNullOrBlank(item.secondaryItem?.imageUrl)) {
                // The !! cannot throw here: the check above has just proved this imageUrl is
                // neither null nor blank.
                val result = imageLoader.load(item.secondaryItem?.imageUrl!!)
                if (result.isSuccess) {
                    item.secondaryItem?.imageBytes = result.getOrNull()
                }
            }
        }
        // Saves only after every image load has finished, so stored items carry whatever bytes
        // were fetched. When the collection or its items are null, an empty list is saved.
        saveNavigationItems(items)
    }

    fun getLegacyProfile(): c0<LegacyProfile> {
        // Each stage runs on the scheduler set by the Q call before it. The active profile is
        // fetched and paired with data on the io scheduler, the legacy profile is built on the
        // main thread, and the result is handed on from io.
        val profile = c0.D { fetchActiveProfile(this) }
            .Q(Schedulers.io())
            .G { pairProfileWithData(this, it) }
            .Q(AndroidSchedulers.mainThread())
            .G { buildLegacyProfile(this, it) }
            .Q(Schedulers.io())
        return applySingleTransforms(profile)
    }

    fun removeFavorite(favoriteType: VideoType, id: String): b {
        val completable: b = sonicClient.deleteFavorite(favoriteType.type, id)
        return applyCompletableTransforms(completable)
    }

    suspend fun fetchUserMe() : User {
        val contract = sonicClient.getUser().let {
            repositoryMapper.map(it)
        }
        // The mapped copy is only for local storage. The caller receives the repository-mapped
        // contract, not this result.
        meMapper.map(contract).apply {
            // The stored user is cleared before the new one is written, so no stale fields from an
            // earlier user survive the update.
            meRepository.logout()
            meRepository.updateMe(this)
        }
        return contract
    }

    /**
     * removes and item from the continue watching shelf
     * @param id String
     * @return Response<Void>
     */
    suspend fun removeContinueWatching(id: String?): Response<Void> {
        // A null id is passed on to the client unchanged.
        return sonicClient.removeFromContinueWatching(id);
    }

    fun getLanguages(): c0<List<String>> {
        val languages = c0.D { loadLanguages(this) }
        return applySingleTransforms(languages)
    }

    fun reportVideoProgress(
        isPlaying: Boolean,
        mediaId: String,
        positionMillis: Long
    ): b {
        // E() turns the playback report into a Completable, so only completion or an error reaches
        // the caller.
        val completable: b = sonicClient.reportPlayback(isPlaying, mediaId, positionMillis).E()
        return applyCompletableTransforms(completable)
    }

    fun reportChannel(isPlaying: Boolean, channelId: String): b {
        val completable: b = sonicClient.reportPlaybackEnd(isPlaying, channelId).E()
        return applyCompletableTransforms(completable)
    }

    /**
     * The factory is built for the current sonicClient, so it must also be called after that
     * property is set.
     */
    fun <T> getApiCallTransformer() =
        sonicTransformers.sonicApiCallTransformerFactory.create<T>(sonicClient)

    /**
     * Calls the show api passing a given showId
     * @param showId String
     * @return c0<SShow>
     */
    fun getShow(showId: String): c0<SShow> {
        return applySingleTransforms(sonicClient.getShow(showId))
    }

    /**
     * Submit Arkose challenge results
     *
     * Post the results of an Arkose challenge.
     */
    fun submitArkoseChallenge(siteKeyRegAndPwdReset: String, arkoseToken: String, username: String): b {
        val completable: b = sonicClient.submitArkoseToken(siteKeyRegAndPwdReset, arkoseToken, username)
        return applyCompletableTransforms(completable)
    }

}
