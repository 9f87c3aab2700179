package com.veltavo.luna.data

import arrow.core.getOrElse
import com.veltavo.luna.core.models.data.LegacyProfileMapper
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.luna.data.repository.mappers.UserMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.ProfileStoredMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.downloads.downloadssupport.data.mediators.DownloadsSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState2
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.kotlin.mapper.Mapper
import com.veltavo.plus.navigation.data.api.NavigationDataApi
import com.veltavo.plus.navigation.data.api.NavigationItemStored
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.data.api.EntitlementsApi
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeDomainToApiMapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.c
import kotlinx.coroutines.k0
import kotlinx.coroutines.runBlocking

class SonicRepository {

    private lateinit var sonicClient: SonicApi
    private var downloadsEnabled: Boolean? = null
    private val entitlementsRepository: EntitlementsApi
    private val offlineMediator: OfflineSupportMediator
    private val meRepository: UserMeApi
    private val dispatcherProvider: CoroutineDispatchers
    private val repositoryMapper: UserMapper
    private val meMapper2: UserMeDomainToApiMapper
    private val baseUrlSubject: c<String>
    private val navigationApi: NavigationDataApi
    private val navigationMapper: Mapper<List<NavigationItemStored>, List<NavigationData>>
    private val domainToNavigationMapper: Mapper<List<NavigationData>, List<NavigationItemStored>>
    private val profileApi: ProfileApi
    private val profileMapper: ProfileStoredMapper
    private val legacyProfileMapper: ProfileMapper
    private val downloadsMediator: DownloadsSupportMediator
    private val dispatcher: k0
    private val avatars: List<SAvatar>

    fun patchProfile(profile: LegacyProfile): Single<LegacyProfile> {
        // The profile is converted to the SProfile shape before sending, and the response is
        // mapped back by profileTransformer.
        return sonicClient.patchProfile(with(LegacyProfileMapper) { LegacyProfile.toSProfile(profile) })
            .compose(profileTransformer())
    }

    /**
     * Blocks the calling thread on the given dispatcher until getMe completes; a failed result
     * yields an empty id rather than an exception.
     */
    fun getProfileId(): String = runBlocking(dispatcher) {
        getMe().run {
            if (isSuccess) getOrThrow().id else ""
        }
    }

    suspend fun saveNavigationItems(navigationList: List<NavigationData>) {
        navigationApi.saveItems(domainToNavigationMapper.map(navigationList))
    }

    fun getProfileName(): String = runBlocking(dispatcher) {
        // Both a failed result and an absent username collapse to an empty string.
        getMe().map { it.username }.getOrNull()?.getOrElse { "" } ?: ""
    }

    suspend fun syncProfiles(
        localProfiles: List<ProfileStored>,
        needForce: Boolean
    ) {
        // Profiles are synced only while the offline data state is QueuedState; in any other state
        // the method returns without touching the profile store.
        if (offlineMediator.fetchOfflineData() != DownloadState2.QueuedState) return
        val currentProfile = legacyProfileMapper.map(sonicClient.getSelectedProfileSuspend())

        // Exactly those profiles whose profileId equals the selected profile's id are marked
        // current; all others have isCurrent cleared.
        val updatedProfiles = localProfiles.map {
            it.copy(isCurrent = it.profileId == currentProfile.id)
        }

        // A failed fetch yields null, so the set comparison below always reports a change and the
        // user-id check sees no remote id.
        val remote = profileApi.fetchProfiles().getOrNull()?.toSet()
        // Comparing as sets ignores order and duplicates, so a reordered but otherwise equal list
        // does not count as a change.
        val shouldUpdate = localProfiles.toSet() != remote
        // A changed set is updated when forced or when the first remote and local user ids differ.
        if (shouldUpdate && (needForce || (remote?.firstOrNull()?.userId to localProfiles.firstOrNull()?.userId)
                .run { !(second == null || first == second) })
        ) {
            profileApi.updateProfiles(updatedProfiles)
        } else {
            profileApi.saveProfiles(updatedProfiles)
        }
    }

    fun getProfileImage(): String {
        return runBlocking(dispatcher) {
            // Returns the selected profile id, or an empty string when getMe fails or the id is
            // absent.
            getMe().map { it.selectedProfileId }.getOrNull()?.getOrElse { "" } ?: ""
        }
    }

    suspend fun updateMe(user: User) {
        meRepository.updateMe(meMapper2.map(user))
    }

    fun getPlayerAttributes(namespace: String): Single<SUserPlayerAttributesV2> =
        getLaunchModeSingle().flatMap {
            getPlayerAttributesSingle(this, namespace, it)
        }.applySingleTransforms()

    fun createProfile(
        profileName: String,
        avatarId: String?,
        kidsMode: Boolean?
    ): Single<LegacyProfile> {
        // Each subscribeOn after the first has no effect on where the upstream runs; the maps
        // execute on the thread that emits postProfile's result.
        return sonicClient.postProfile(profileName, avatarId, kidsMode)
            .map { profile -> mapProfile(this, profile) }
            .subscribeOn(Schedulers.io())
            .map { profile ->
                loadProfileAndSync(this, profile)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { profilePair ->
                syncProfileAndReturn(this, profilePair)
            }
            .subscribeOn(Schedulers.io())
            .applySingleTransforms()
    }

    fun getProducts(
        countryCode: String?,
        paymentProvider: String,
        webPayments: Boolean?
    ): Single<List<SProduct>> = sonicClient.getProducts(
        countryCode,
        paymentProvider,
        webPayments
    ).applySingleTransforms()

    fun getProfile(profileId: String): Single<LegacyProfile> {
        // Same chain shape as createProfile: the lookup runs inside fromCallable, and the two
        // later subscribeOn calls do not move the work.
        return Single.fromCallable { getProfileById(this, profileId) }
            .subscribeOn(Schedulers.io())
            .map { profile ->
                fetchProfileWithData(this, profile)
            }
            .subscribeOn(AndroidSchedulers.mainThread())
            .map { profilePair ->
                persistAndGetProfile(this, profilePair)
            }
            .subscribeOn(Schedulers.io())
            .applySingleTransforms()
    }

    /**
     * Wraps the shared profile transforms so they can be applied to any SProfile stream through
     * compose.
     */
    private fun profileTransformer(): SingleTransformer<SProfile, LegacyProfile> =
        SingleTransformer { upstream ->
            applyProfileTransforms(this, upstream)
        }

    fun removeFavorite2(favoriteType: VideoType, id: String): Completable =
        sonicClient.revokeToken(favoriteType.type, id).applyCompletableTransforms()

    companion object {
        // Always returns the same fixed text regardless of the error passed in.
        fun describeError(error: Throwable): String = "ERROR"

        fun emptyPlaceholder(error: Throwable): String = ""
    }
}
