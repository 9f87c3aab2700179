package com.veltavo.luna.data

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.PlayerUserAttributesUpdate
import com.veltavo.luna.data.mappers.ProfileMapper
import com.veltavo.plus.business.profile.data.api.ProfileApi
import com.veltavo.plus.business.profile.data.mappers.LegacyProfileMapper
import com.veltavo.plus.business.profile.data.mappers.ProfileAvatarMapper
import com.veltavo.plus.business.profile.data.models.ProfileStored
import com.veltavo.plus.business.profile.domain.models.legacy.LegacyProfile
import com.veltavo.plus.data.local.config.ConfigProvider
import com.veltavo.plus.downloads.offlinesupport.data.mediators.OfflineSupportMediator
import com.veltavo.plus.downloads.offlinesupport.data.models.DownloadState
import com.veltavo.plus.image.data.loaders.ImageBytesLoader
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.navigation.domain.models.NavigationData
import com.veltavo.plus.user.entitlements.domain.models.UserEntitlement
import com.veltavo.plus.user.me.data.api.UserMeApi
import com.veltavo.plus.user.me.data.api.mappers.UserMeApiToDomainMapper
import com.veltavo.plus.user.me.domain.models.domain.User
import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SVideo
import io.reactivex.c0
import io.reactivex.i
import io.reactivex.t
import kotlinx.coroutines.rx2.rxCompletable

internal class SonicRepository(
    private val lunaConfigurationDataStore: LunaConfigDataStore,
    private val offlineMediator: OfflineSupportMediator,
    private val meRepository: UserMeApi,
    private val dispatcherProvider: CoroutineDispatchers,
    private val meMapper: UserMeApiToDomainMapper,
    private val localConfig: ConfigProvider,
    private val profileApi: ProfileApi,
    private val profileToProfileStoredMapper: ProfileAvatarMapper,
    private val profileMapper: LegacyProfileMapper,
    private val legacyProfileMapper: ProfileMapper,
    private val imageLoader: ImageBytesLoader,
    private val _userIdSubject: io.reactivex.subjects.c<String>,
    private val avatars: List<SAvatar>
) {

    companion object

    private lateinit var sonicClient: SonicApi
    private var cachedCount: Int? = null

    private var downloadsEnabled: Boolean? = null

    private fun getTerms(termsId: String): c0<List<STerm>> {
        val maybe = sonicClient.getTerms(termsId)
            .G { info ->
                stripTermConsents(info)
            }
        return maybe.applySingleTransforms()
    }

    /**
     * Profile comes from the Sonic service unless offline data is in the downloading state, in
     * which case the locally stored active profile is used and a failure result is rethrown.
     */
    private suspend fun getSelectedProfile(): LegacyProfile = if (offlineMediator.fetchOfflineData() != DownloadState.DownloadingState) {
        legacyProfileMapper.map(sonicClient.getSelectedProfileSuspend())
            .withDefaultAvatar()
            .copy(
                userId = profileId
            )
    } else {
        profileApi.fetchActiveProfile()
            .map(profileMapper::map).getOrThrow()
    }

    private fun getSonicSessionId(): String {
        // Every public use of the client goes through this check or getSonicClient; other methods
        // touch sonicClient directly and throw an uninitialized-property error if it was never
        // set.
        check(this::sonicClient.isInitialized) { "Luna SDK must be initialised first." }
        return sonicClient.getBaseUrl()
    }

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
        // Each value is written through as given, including nulls; nothing here skips or validates
        // a field.
        with(lunaConfigurationDataStore) {
            setUrl(url)
            setRealm(realm)
            setSite(site)
            setName(name)
            setClientId(clientId)
            setVersionName(version)
            setAppName(appName)
            setHomeTerritoryHint(countryCode)
            setBrandId(brandId)
        }
    }

    fun getMenu(
        menuId: String
    ): i<List<NavigationData>> = i.L {
        fetchMenuItems(menuId)
    }


    fun getCurrentUser(): c0<User> {
        // Deferred so the blocking fetch only runs on subscription and runs again for every
        // subscriber.
        val single = c0.D { getCurrentUserBlocking() }
            .applySingleTransforms()

        return single
    }

    fun searchShows(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): i<List<SShow>> {
        val maybe = sonicClient.searchShows(query, sortList, filters)
        return maybe.applyMaybeTransforms()
    }

    fun searchVideos(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): i<List<SVideo>> {
        val maybe = sonicClient.searchVideos(query, sortList, filters)
        return maybe.applyMaybeTransforms()
    }

    fun getChannel(channelId: String): i<Channel> {
        val maybe = sonicClient.getChannel(channelId)
            .Q { response ->
                response.mapChannel()
            }
        return maybe.applyMaybeTransforms()
    }

    fun getPlayerUserId(): c0<String> {
        val single = sonicClient.getUserPlayerAttributes()
            .Q {
                it.audioLanguageOf()
            }
            .h0()
        return single.applySingleTransforms()
    }

    fun setSelectedProfileIndex(
        selectedIndex: Int?
    ) {
        // Only stored in memory; null clears it, and nothing here checks the index against a
        // range.
        cachedCount = selectedIndex
    }

    fun setSonicUserToken(sonicUserToken: String) {
        sonicClient.clearSession(sonicUserToken)
    }

    fun getChannelPlayback(
        playbackInfo: SChannelPlaybackInfo
    ): i<SChannelPlaybackResponseV3> {
        val maybe = sonicClient.getChannelPlayback(playbackInfo)
        return maybe.applyMaybeTransforms()
    }

    fun getEntitlements(): c0<UserEntitlement> {
        // Unlike getCurrentUser, no single transforms are applied, so the blocking call runs on
        // whatever thread subscribes.
        val single = c0.D { getEntitlementsBlocking() }
        return single
    }

    fun switchProfile(
        userId: String,
        profileId: String,
        showId: String?
    ): io.reactivex.b {
        // The local profile selection only starts after the remote call completes; if the remote
        // call errors, the local selection never runs.
        val completable = sonicClient.addFavorite(userId, profileId, showId)
            .c(
                // The result of the local profile selection is not checked
                rxCompletable(dispatcherProvider.io()) {
                    profileApi.selectProfile(profileId)
                }
            )
        return completable.compose()
    }

    fun getSonicClient(): SonicApi {
        check(this::sonicClient.isInitialized) { "Luna SDK must be initialised first." }
        return sonicClient
    }

     private suspend fun mapProfileWithImage(profile: LegacyProfile): ProfileStored {
        // A failed image load throws here, so no ProfileStored is built without avatar bytes.
        val image = imageLoader.loadBytes(profile.avatarImageUrl).getOrThrow()
        return profileToProfileStoredMapper.map(profile to image)
    }



    fun getCollection(
        collectionId: String,
    ): i<SCollection> {
        // The true flag is always passed for this lookup; getCollectionItems uses the
        // parameterised call instead.
        val maybe = sonicClient.getCollection(collectionId, true)
        return maybe.applyMaybeTransforms()
    }

    /**
     * Same split as getSelectedProfile: remote user unless offline data is downloading, then the
     * local UserMeApi result, whose failure is rethrown by getOrThrow.
     */
    private suspend fun getCurrentUserSuspend(): User = if (offlineMediator.fetchOfflineData() != DownloadState.DownloadingState) {
        fetchUserMe()
    } else {
        meMapper.map(meRepository.fetchMe().getOrThrow())
    }

    fun updateConsent(
        termId: String,
        consentOptions: List<SConsent.SConsentOption>
    ): c0<SConsent> {
        val single = sonicClient.updateConsent(termId, consentOptions)
        return single.applySingleTransforms()
    }

    fun getCollectionItems(
        collectionId: String,
        filters: Map<String, String>
    ): i<SCollection> {
        val maybe = sonicClient.getCollectionWithParams(collectionId, filters)
        return maybe.applyMaybeTransforms()
    }

    fun getUserIdStream(): t<String> {
        // Errors from the subject are turned into a value so subscribers keep receiving a user id
        // instead of the stream terminating.
        val observable = _userIdSubject
            .onErrorReturn { error -> emptyPlaceholder(error) }
            .observeOn(io.reactivex.android.schedulers.a.a())
            .doOnNext { userId ->
                logNextUserId(userId)
            }
        return observable
    }

    fun updatePlayerUserAttributes(
        namespace: String,
        playerUserAttributesUpdate: PlayerUserAttributesUpdate
    ): c0<SUserPlayerAttributesV2> {
        val single = sonicClient
            .updateUserPlayerAttributes(namespace, playerUserAttributesUpdate.toSonicUpdate())
            .h0()
        return single.applySingleTransforms()
    }

}
