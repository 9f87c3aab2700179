package com.veltavo.sonicclient.api

import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response

/**
 * Class to access Sonic endpoint APIs.
 */
interface SonicApi {
    /**
     * initialization params for the SonicApi constructor, to avoid too many overloads
     *
     * @param product
     * The product string which will be used by Sonic to identify the product being used.
     * @param sonicRealm
     * The Sonic realm
     * @param clientId
     * The client id
     * @param appName
     * The app name
     * @param appVersionName
     * Version of the build
     * @param deviceId
     * Id of the device
     * @param configName
     * Name of the configuration to request
     * @param userAgent
     * User Agent
     */
    data class Params(
        val product: String = "",
        val sonicRealm: String = "",
        val clientId: String,
        val appName: String,
        val appVersionName: String,
        val deviceId: String,
        val configName: String,
        val userAgent: String = "",
        val osName: String,
        val brandId: String = "",
        val homeTerritoryHint: String = "",
        val uat: Boolean = false
    )

    /** Gets the base URL for the api */
    fun getBaseUrl(): String

    /** Clears user sessions. */
    fun clearSession(sessionId: String)

    /**
     * Gets the supported language tags
     */
    fun getSupportedLanguages(): Single<List<SLanguageTag>>

    /**
     * Registers and logs in, gets a token from SONIC, method extended with arkose
     * @param email
     * @param password
     * @param arkoseToken
     * @param sessionId
     * @param isSessionReplayEnabled
     */
    fun registerAndLoginArkoseSingle(email: String, password: String, arkoseToken: String, sessionId: String, isSessionReplayEnabled: Boolean = false): Single<SToken>

    /**
     * Gets a token from SONIC
     * @param username
     * @param password
     */
    fun login(username: String, password: String): Flowable<SToken>

    /**
     * Gets an anonymous token from SONIC
     */
    fun getAnonymousToken(): Single<SToken>

    /**
     * Refreshes an access token using an existing refresh token,
     * and returns a new token object.
     *
     * @param refreshToken the refresh token to use to get a new access token
     * @return the new access token
     */
    suspend fun refreshToken(refreshToken: String): SToken

    /**
     * Revokes an access token
     *
     * @param token the access token to revoke
     * @param tokenLabel the label for the token
     */
    fun revokeToken(token: String, tokenLabel: String): Completable

    /**
     * Gets the products that are available for subscription.
     */
    fun getProducts(territory: String, currency: String, cache: Boolean?): Single<List<SProduct>>

    /**
     * Gets a guest token from SONIC
     */
    fun getGuestToken(): Single<SToken>

    /**
     * Logs in with an account.
     */
    fun loginWithAccount(username: String, password: String, grantType: String, accountId: String): Single<SToken>

    /** Gets the config from SONIC. */
    fun getConfig(configName: String?): Single<SConfig>

    /** Fetch the configuration */
    suspend fun fetchConfig(): SConfig

    /**
     * Gets a required brand page with presumed caching from SONIC
     * @param pageId
     */
    fun getPage(pageId: String): Single<SPage>

    /** Gets a summary of a partner user's subscription status */
    suspend fun getUserEntitlementsSummarySuspend(): SUserEntitlementsSummary

    /** Gets the user's subscriptions */
    fun getSubscriptions(): Single<List<SSubscription>>

    /** Gets the available territories for user registration. */
    suspend fun getTerritoryPicker(): STerritoryPicker

    /** Gets the terms & conditions documents from SONIC */
    fun getTerms(territory: String): Single<List<STerm>>

    /** Accept a consent option for a user */
    fun updateConsent(userId: String, options: List<SConsent.SConsentOption>): Single<SConsent>

    /**
     * Starts playback
     *
     * @param playbackInfo Video information to play
     *
     * @return The video playback response
     */
    fun getVideoPlayback(playbackInfo: SVideoPlaybackInfo): Flowable<SVideoPlaybackResponseV3>

    /**
     * Starts playback
     *
     * @param playbackInfo Video information to play
     *
     * @return The channel playback response
     */
    fun getChannelPlayback(playbackInfo: SChannelPlaybackInfo): Flowable<SChannelPlaybackResponseV3>

    /**
     * Reports the current playback position for a piece of content. The live flag selects between
     * the live (channel) and on-demand (video) forms of the report, so it has to match how the
     * content was started: true after getChannelPlayback, false after getVideoPlayback. The
     * position is a Long, and its unit is fixed by the implementation, so callers should pass it
     * in the same unit on every report for the same content. Each call returns a Single, so
     * nothing is sent until it is subscribed; a report that is created but never subscribed to is
     * silently dropped. Reports are independent requests, so the order in which several of them
     * reach the server is only guaranteed if the caller chains them.
     */
    fun reportPlayback(live: Boolean, contentId: String, position: Long): Single<SPlaybackReport>

    /**
     * Reports that playback of the content has ended. It takes no position, so any final position
     * has to be sent through reportPlayback before this call if the server is expected to keep it.
     * The live flag and content id should be the same pair used in the earlier reports, because a
     * mismatched pair describes different content. Like reportPlayback, it returns a Single and
     * does nothing until subscribed, so an end report that is built but never subscribed never
     * reaches the server.
     */
    fun reportPlaybackEnd(live: Boolean, contentId: String): Single<SPlaybackReport>

    /**
     * Add to a show to the user's favorites
     *
     * @param userId
     * @param showId
     */
    fun addFavorite(userId: String, showId: String, partnerShowId: String): Completable

    /**
     * Put show to the user's favorites
     *
     * @param userId
     * @param showId
     */
    fun putFavorite(userId: String, showId: String, partnerShowId: String): Completable

    /**
     * Delete a show from the user's favorites
     *
     * @param userId
     * @param showId
     */
    fun deleteFavorite(userId: String, showId: String): Completable

    /**
     * Gets avatars available
     *
     * @return An array of [SAvatar]
     */
    fun getAvatars(): Single<List<SAvatar>>

    /**
     * Coroutine form of getAvatars that returns the list directly instead of wrapping it in a
     * Single. Being a suspend function, it can only be called from a coroutine or another suspend
     * function. A failure is thrown to the caller as an exception rather than delivered as an
     * error signal, so callers moving from the Single form need a try/catch or an equivalent
     * handler where they used onError before. An empty list is a valid result and means no avatars
     * are available.
     */
    suspend fun getAvatarsSuspend(): List<SAvatar>

    /**
     *
     * Update user profile
     *
     * @param userProfile The [SProfile] to be updated
     *
     * @see [SProfile]
     */
    fun updateProfile(userProfile: SProfile): Single<SProfile>

    /**
     *
     * Get user profiles
     *
     * @see [SProfile]
     */
    suspend fun getProfilesSuspend(): List<SProfile>

    /** Gets a user profile by id */
    suspend fun getProfileSuspend(id: String): SProfile

    /** Gets the selected user profile */
    suspend fun getSelectedProfileSuspend(): SProfile

    /**
     *
     * Save user profile
     *
     * @param profile The [SProfile] to be saved
     *
     * @see [SProfile]
     */
    fun saveProfile(profile: SProfile): Single<SProfile>

    /** Creates a user profile */
    fun postProfile(profileName: String, avatarId: String? = null, kidsProfile: Boolean? = null, restrictionLevel: String? = null): Single<SProfile>

    /**
     *
     * Delete user profile
     *
     * @see [SProfile]
     */
    fun deleteProfile(id: String): Completable

    /**
     * Gets the current user
     *
     * @return [SUser] The user profile
     */
    suspend fun getUser(): SUser

    /**
     * Gets the user's partner attributes
     *
     * @return An array of [SPartnerAttributes]
     */
    fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>>

    /**
     * Gets the content restriction levels from SONIC
     */
    suspend fun getContentRestrictionLevels(): SContentRestrictionLevels

    /**
     * Creates a subscription for a brand
     *
     * @param brandName
     * @param planName
     */
    fun createSubscription(brandName: String, planName: String, id: String, cachedToken: String): Single<SSubscription>

    /**
     * Fetches the subscription for a brand
     *
     * @param brandName
     */
    fun fetchSubscription(brandName: String, id: String, cachedToken: String): Single<SSubscription>

    /** Gets the collection from SONIC. */
    fun getCollection(id: String, useCache: Boolean): Flowable<SCollection>

    /** Fetch the Sonic Collection */
    suspend fun fetchCollection(id: String, useCache: Boolean): SCollection

    /** Gets the channel from SONIC. */
    fun getChannel(id: String): Flowable<SChannel>

    /** Gets the videos for the collection from SONIC.
     *
     * @param id
     * @param max
     */
    fun getVideos(id: String, max: Int): Single<List<SVideo>>

    /**
     * Gets a video from SONIC
     *
     * @param id
     */
    fun getVideo(id: String): Single<SVideo>

    /** Gets the article from SONIC. */
    fun getArticle(id: String): Single<SArticle>

    /**
     * Fetches a video from SONIC
     *
     * @param id
     */
    fun fetchVideo(id: String): Flowable<SVideo>

    /** Gets the show from SONIC. */
    fun getShow(id: String): Single<SShow>

    /** Gets a link (URL mapping) from SONIC */
    fun getLink(id: String): Single<SLink>

    /** Gets a collection from SONIC with query parameters*/
    fun getCollectionWithParams(collectionName: String, params: Map<String, String>): Flowable<SCollection>

    /** Gets the user's player attributes */
    fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes>

    /** Gets the user's player attributes (v2) */
    fun getUserPlayerAttributes(userId: String): Flowable<SUserPlayerAttributesV2>

    /** Updates the user's player attributes */
    fun updateUserPlayerAttributes(userId: String?, userPlayerAttributes: SUserPlayerAttributesV2Update): Flowable<SUserPlayerAttributesV2>

    /** Gets the player attributes for a user */
    fun getPlayerAttributes(userId: String?): Flowable<SUserPlayerAttributes>

    /** Gets a route (section mapping) from SONIC */
    fun getRoute(id: String, params: Map<String, String>): Single<SRoute>

    /** Gets a marketing route (section mapping) from SONIC */
    suspend fun getMarketingRoute(id: String, journeyName: String): SMarketingRoute

    /** Gets the feature config */
    fun getFeatureConfig(): SonicFeatureConfig

    /**
     * Search for shows
     *
     * @param text
     * @param filter
     * @param params
     */
    fun searchShows(text: String, filter: List<String>, params: Map<String, String>): Flowable<List<SShow>>

    /**
     * Search for videos
     *
     * @param text
     * @param filter
     * @param params
     */
    fun searchVideos(text: String, filter: List<String>, params: Map<String, String>): Flowable<List<SVideo>>

    /** Fetch the bootstrap info */
    suspend fun getBootstrapInfo(): SBootstrapInfo

    /** Remove from continue watching, given a content Id */
    suspend fun removeFromContinueWatching(collectionId: String): Response<Void>
}
