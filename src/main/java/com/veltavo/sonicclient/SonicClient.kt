/*
 * Implements the SonicApi client on top of SonicClientBase: each method builds a request for one
 * lazily created Retrofit SonicAPI proxy and returns either an RxJava stream or, for suspend
 * methods, a value awaited through ApiCallWrapper. Rx results are passed through
 * ErrorTransformerFactory transformers, which share one SonicErrorReporter and one MetaParser with
 * the suspend path. Login and token calls hand each received token to tokenStorer, which writes it
 * into the ValueHandler; that same handler, and the same SonicFeatureConfig, are given to
 * SonicHeaderInterceptor. Instances are built through the companion's create3, because the
 * constructor is private.
 */
package com.veltavo.sonicclient

import com.veltavo.sonicclient.api.SonicApi
import com.veltavo.sonicclient.apis.SonicAPI
import com.veltavo.sonicclient.handlers.MetaHandler
import com.veltavo.sonicclient.handlers.SonicErrorReporter
import com.veltavo.sonicclient.handlers.ValueHandler
import com.veltavo.sonicclient.headers.UserAgentBuilder
import com.veltavo.sonicclient.interceptors.SonicHeaderInterceptor
import com.veltavo.sonicclient.model.RetrofitException
import com.veltavo.sonicclient.model.SArticle
import com.veltavo.sonicclient.model.SAvatar
import com.veltavo.sonicclient.model.SBootstrapInfo
import com.veltavo.sonicclient.model.SChannel
import com.veltavo.sonicclient.model.SChannelPlaybackInfo
import com.veltavo.sonicclient.model.SChannelPlaybackResponseV3
import com.veltavo.sonicclient.model.SChannelPlaybackV3
import com.veltavo.sonicclient.model.SCollection
import com.veltavo.sonicclient.model.SConfig
import com.veltavo.sonicclient.model.SConsent
import com.veltavo.sonicclient.model.SContentRestrictionLevels
import com.veltavo.sonicclient.model.SInAppPurchase
import com.veltavo.sonicclient.model.SLanguageTag
import com.veltavo.sonicclient.model.SLink
import com.veltavo.sonicclient.model.SPage
import com.veltavo.sonicclient.model.SPartnerAttributes
import com.veltavo.sonicclient.model.SPaymentInfo
import com.veltavo.sonicclient.model.SPlaybackReport
import com.veltavo.sonicclient.model.SPricePlan
import com.veltavo.sonicclient.model.SProduct
import com.veltavo.sonicclient.model.SProfile
import com.veltavo.sonicclient.model.SProviderSpecificData
import com.veltavo.sonicclient.model.SRegisterPurchase
import com.veltavo.sonicclient.model.SRoute
import com.veltavo.sonicclient.model.SShow
import com.veltavo.sonicclient.model.SSubscription
import com.veltavo.sonicclient.model.SSwitchProfile
import com.veltavo.sonicclient.model.STerm
import com.veltavo.sonicclient.model.STerritoryPicker
import com.veltavo.sonicclient.model.SToken
import com.veltavo.sonicclient.model.STokenAndUserResponse
import com.veltavo.sonicclient.model.SUser
import com.veltavo.sonicclient.model.SUserEntitlementsSummary
import com.veltavo.sonicclient.model.SUserPlayerAttributes
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update
import com.veltavo.sonicclient.model.SVideo
import com.veltavo.sonicclient.model.SVideoPlaybackInfo
import com.veltavo.sonicclient.model.SVideoPlaybackResponseV3
import com.veltavo.sonicclient.model.SVideoPlaybackV3
import com.veltavo.sonicclient.model.SonicFeatureConfig
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute
import com.github.jasminb.jsonapi.JSONAPIDocument
import com.google.gson.JsonObject
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import kotlinx.coroutines.reactive.awaitFirst
import okhttp3.Interceptor
import org.reactivestreams.Publisher
import retrofit2.Response
import java.util.concurrent.Callable
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Holds no request state of its own beyond the shared collaborators declared below, so each public
 * call is independent except for the token written into tokenHandler and the mutations some
 * methods make to caller-supplied objects.
 */
@Suppress("TooManyFunctions")
class SonicClient private constructor(
    log: SonicLogger,
    baseUrl: String,
    private val tokenHandler: ValueHandler,
    sonicMetaHandler: MetaHandler,
    private val clientParams: SonicApi.Params,
    cacheDir: String?,
    loggingEnabled: Boolean
) :
        SonicClientBase(log, baseUrl, cacheDir, loggingEnabled), SonicApi {

    /**
     * Holds the request constants and create3, the builder callers use in place of the private
     * constructor.
     */
    companion object Factory {
        private val TAG = SonicClient::class.java.simpleName

        /**
         * Passed to Rx retry(n), which resubscribes up to 3 times after an error, so a retried
         * call can run at most 4 times before its error reaches the caller.
         */
        private const val DEFAULT_RETRY = 3L

        /**
         * Related resources requested with video results by searchVideos and fetchVideo; a name
         * added here widens both responses, and also the video half of getVideoPlayback.
         */
        private const val INCLUDE_VIDEOS_LISTS =
            "genres,images,show,primaryChannel,primaryChannel.images,contentPackages,tags,taxonomyNodes,ratings,ratings.images,ratingDescriptors"

        /**
         * Related resources requested with show results by getShow and searchShows.
         */
        private const val INCLUDE_SHOWS_LISTS =
            "genres,images,primaryChannel,primaryChannel.images,contentPackages,tags,ratings,ratings.images,ratingDescriptors"

        /**
         * Build the client
         * @param loggingEnabled - enables logging in SonicClient
         * @param baseUrl - a [String] representing your Streaming API Base URL. e.g `https://myapp.api.example/`
         * @param tokenHandler - a handler for interacting with the Streaming Access Token
         * @param sonicMetaHandler - a handler for interacting with the response meta data
         * @param log - an optional [SonicLogger]; the default logger is used when null
         * @param params - an object of [SonicApi.Params] representing your client's parameters
         * @param cacheDir - an optional path to local storage
         * @return [SonicClient]
         */
        fun create3(
            loggingEnabled: Boolean,
            baseUrl: String,
            tokenHandler: ValueHandler,
            sonicMetaHandler: MetaHandler,
            log: SonicLogger?,
            params: SonicApi.Params,
            cacheDir: String?
        ): SonicClient {
            // A null logger is replaced here, so the constructor and everything built from it
            // always receive a non-null SonicLogger.
            val logger = log ?: SonicLoggerDefaults.instance

            return SonicClient(
                logger,
                baseUrl,
                tokenHandler,
                sonicMetaHandler,
                params,
                cacheDir,
                loggingEnabled
            )
        }
    }

    /**
     * One instance per client: getFeatureConfig returns it and SonicHeaderInterceptor holds the
     * same reference, so changes made through the getter are seen by the interceptor.
     */
    private val featureConfig: SonicFeatureConfig = SonicFeatureConfig()

    override fun getFeatureConfig(): SonicFeatureConfig = featureConfig

    /**
     * Read back from the base class's Retrofit instance, so it reports the URL as Retrofit holds
     * it rather than the raw constructor argument.
     */
    override fun getBaseUrl(): String = retrofit.baseUrl().toString()

    override val playerInterfaces: Array<Class<*>> = ModelClasses.getModelClasses()

    /**
     * The interceptor receives clientParams, featureConfig, tokenHandler and the logger, so
     * anything it adds to a request comes from state this class also writes.
     */
    override val interceptors: List<Interceptor> = listOf<Interceptor>(
        SonicHeaderInterceptor(clientParams, featureConfig, tokenHandler, log)
    )

    /**
     * Created on first use from the base class's retrofit; every method shares this one proxy.
     */
    private val api: SonicAPI by lazy {
        retrofit.create(SonicAPI::class.java)
    }

    /**
     * A single reporter shared by the Rx transformers and by suspendRunner, so both call styles
     * report errors to the same place.
     */
    private val clientHandler: SonicErrorReporter = SonicErrorReporter(log)

    init {
        // pairs a token with its user; the result is not used further
        @Suppress("UNUSED_VARIABLE")
        val tokenAndUser = { token: SToken, user: SUser -> STokenAndUserResponse(token, user) }
    }

    /**
     * Built on first use from clientParams; only getGuestToken reads it, for the user agent
     * argument.
     */
    private val headers: UserAgentBuilder by lazy {
        UserAgentBuilder(clientParams)
    }

    /**
     * Wraps the caller's MetaHandler; shared by the transformers and suspendRunner, so response
     * metadata from both call styles goes to one handler.
     */
    private val metaHandler: MetaParser = MetaParser(sonicMetaHandler)

    /**
     * Supplies the transformers composed onto the Rx calls: createAPIDocumentTransformer on calls
     * whose type changes from the API document to the model, and createErrorHandlerTransformer
     * where the type stays the same.
     */
    private val transformers: ErrorTransformerFactory =
        ErrorTransformerFactory(clientHandler, metaHandler)

    /**
     * stores the user token received from the backend
     */
    private val tokenStorer = Consumer<SToken> { token ->
        log.d(TAG, "Got login token")
        // Used as a doOnSuccess or doOnNext side effect by the token calls; clearSession
        // overwrites the handler value, so the newest token received replaces the previous one.
        clearSession(token.token)
    }

    /**
     * Runs the suspend API calls with the same reporter and meta parser as the Rx path.
     */
    private val suspendRunner: ApiCallWrapper = ApiCallWrapper(clientHandler, metaHandler)

    /**
     * a way to add the profile id to the playback attributes
     */
    @Deprecated(message = "Use variant with platformId to set all preferences data")
    override fun getPlayerAttributes(profileId: String?): Flowable<SUserPlayerAttributes> {
        // Reads the current attributes, copies them with the given profile id, then PUTs the copy;
        // the value emitted is the server's reply to the PUT, and each item the read emits
        // triggers its own PUT.
        return getUserPlayerAttributes()
            .map { attributes: SUserPlayerAttributes -> attributes.copy(profileId) }
            .flatMap { attributes: SUserPlayerAttributes ->
                api.putUserPlayerAttributes(JSONAPIDocument(attributes))
            }
            .compose(transformers.createAPIDocumentTransformer())
    }

    @Deprecated(message = "Use variant with platformId to get all preferences data")
    override fun getUserPlayerAttributes(): Flowable<SUserPlayerAttributes> {
        return api.getUserPlayerAttributes()
            .compose(transformers.createAPIDocumentTransformer())
    }

    /**
     * get the user's player attributes for the given namespace
     */
    override fun getUserPlayerAttributes(namespace: String): Flowable<SUserPlayerAttributesV2> {
        // get the user's preferences
        return api.getUserPlayerAttributes(namespace)
            // on 404 create an empty attributes object for the namespace
            .onErrorResumeNext(Function<Throwable, Publisher<JSONAPIDocument<SUserPlayerAttributesV2>>> { error ->
                if (error is RetrofitException && error.httpStatusCode == 404) {
                    // The PUT's result replaces the failed GET, so a missing namespace is created
                    // holding only its id and the caller receives that created object instead of
                    // an error.
                    api.putUserPlayerAttributes(namespace, JSONAPIDocument(SUserPlayerAttributesV2().apply {
                        this.id = namespace
                    }))
                } else {         // for all other errors, just resend them
                    // The Callable returns the same throwable, so non-404 failures, and errors
                    // that are not RetrofitException, pass on with their original type.
                    Flowable.error<JSONAPIDocument<SUserPlayerAttributesV2>>(Callable { error })
                }
            })
            .compose(transformers.createAPIDocumentTransformer())
    }

    /**
     * apply the player attributes
     */
    override fun updateUserPlayerAttributes(
        namespace: String?,
        update: SUserPlayerAttributesV2Update
    ): Flowable<SUserPlayerAttributesV2> {
        // Sets the id on the caller's own update object, so the caller sees the namespace written
        // into it after this call.
        update.id = namespace

        return api.patchUserPlayerAttributes(namespace, JSONAPIDocument(update))
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getVideo(showAltId: String): Single<SVideo> {
        // Only the include list is supplied explicitly; it asks for images, taxonomy nodes and
        // rating data alongside the active video.
        return SonicAPI.DefaultArgs.`getActiveVideoForShow$default`(api,
            showAltId,
            "images,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images", null, 4, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getRoute(additionalUrl: String, filters: Map<String, String>): Single<SRoute> {
        // The route is addressed by the caller's URL fragment, with the filters map sent as query
        // values.
        return SonicAPI.DefaultArgs.`getRouteByProvidedURL$default`(api, additionalUrl, null, null, filters, 6, null)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getShow(showId: String): Single<SShow> {
        return SonicAPI.DefaultArgs.`getShow$default`(api,
            showId,
            INCLUDE_SHOWS_LISTS, null, 4, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getCollection(id: String, isList: Boolean): Flowable<SCollection> {
        // The collection is fetched by id alone; isList is not sent to the server.
        return SonicAPI.DefaultArgs.`getCollection$default`(api,
            id, null, null, 6, null
        )
            .compose(transformers.createAPIDocumentTransformer())
            .doOnNext { collection: SCollection -> collection.listCollection = isList }
    }

    /**
     * Suspend counterpart of getCollection, applying the same listCollection marking.
     */
    override suspend fun fetchCollection(id: String, isList: Boolean): SCollection {
        // awaitCall passes this coroutine's continuation as it into the suspend API method
        // declared on the Java side, and suspendRunner.execute wraps the call with the shared
        // error and meta handling.
        val collection = suspendRunner.execute { awaitCall<JSONAPIDocument<SCollection>> { SonicAPI.DefaultArgs.`getCollectionSuspend$default`(api, id, null, null, it, 6, null) } }
        // Set after the fetch, so the flag always reflects the caller's argument rather than
        // anything in the response.
        collection.listCollection = isList
        return collection
    }

    override fun getCollectionWithParams(
        collectionId: String,
        filters: Map<String, String>
    ): Flowable<SCollection> {
        // Filter keys go as given; unlike searchShows they are not wrapped in filter[...].
        return SonicAPI.DefaultArgs.`getCollectionByFilters$default`(api, collectionId, null, null, filters, 6, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    /**
     * An empty sortList sends an empty map, so no sort parameter is added; an empty filters map
     * likewise adds no filter keys.
     */
    override fun searchShows(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): Flowable<List<SShow>> {
        // All sort entries are sent comma-separated under the single key "sort". With
        // sortList = ["a", "b"], "a,b" is sent. Filters become bracketed keys,
        // e.g. {"genre": "x"} becomes "filter[genre]" = "x".
        return SonicAPI.DefaultArgs.`getSearchShowsList$default`(api,
            query, if (sortList.isEmpty()) emptyMap<String, String>() else mapOf("sort" to sortList.joinToString(",")),
            filters.map { "filter[${it.key}]" to it.value }.toMap(),
            INCLUDE_SHOWS_LISTS, null, 0x10, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun searchVideos(
        query: String,
        sortList: List<String>,
        filters: Map<String, String>
    ): Flowable<List<SVideo>> {
        // Same query mapping as searchShows: sort entries are joined under one "sort" key, and
        // each filter key is wrapped as filter[key].
        return SonicAPI.DefaultArgs.`getSearchVideosList$default`(api,
            query, if (sortList.isEmpty()) emptyMap<String, String>() else mapOf("sort" to sortList.joinToString(",")),
            filters.map { "filter[${it.key}]" to it.value }.toMap(),
            INCLUDE_VIDEOS_LISTS, null, 0x10, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    /**
     * Also used by getVideoPlayback to supply the video half of the combined response.
     */
    override fun fetchVideo(
        videoId: String
    ): Flowable<SVideo> {
        return SonicAPI.DefaultArgs.`getVideo$default`(api,
            videoId,
            INCLUDE_VIDEOS_LISTS, null, 4, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getVideos(
        videoId: String,
        limit: Int
    ): Single<List<SVideo>> {
        // Requests the videos following videoId, sorted by naturalOrder, with limit passed through
        // as the page size.
        return SonicAPI.DefaultArgs.`getNextVideos$default`(api,
            videoId, null, "naturalOrder", limit, null, 0x12, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getVideoPlayback(
        playbackInfoRequest: SVideoPlaybackInfo
    ): Flowable<SVideoPlaybackResponseV3> {
        // Playback failures become a placeholder SVideoPlaybackV3 carrying the exception, so the
        // combined stream still emits with the video metadata and the caller inspects exception
        // instead of receiving an error.
        val playbackInfo: Flowable<SVideoPlaybackV3> = api.postPlaybackInfoV3(playbackInfoRequest)
            .compose(transformers.createAPIDocumentTransformer())
            .onErrorResumeNext(Function<Throwable, Publisher<SVideoPlaybackV3>> {
                // The cast expects every failure here to be a RetrofitException; any other
                // throwable fails the cast inside the resume function and ends the stream with a
                // ClassCastException.
                val playback = SVideoPlaybackV3().apply { exception = it as RetrofitException }
                Flowable.just(playback)
            })
        // combineLatest emits only after both sources have emitted at least once, then again
        // whenever either emits; a fetchVideo error is not replaced and ends the stream.
        return Flowable.combineLatest(
            playbackInfo, fetchVideo(playbackInfoRequest.videoId),
            BiFunction { p: SVideoPlaybackV3, s: SVideo ->
                SVideoPlaybackResponseV3(p, s)
            }
        )
            .compose(transformers.createErrorHandlerTransformer())
    }

    override fun getChannel(channelId: String): Flowable<SChannel> {
        return SonicAPI.DefaultArgs.`getChannel$default`(api,
            channelId, null, 2, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getChannelPlayback(
        playbackInfoRequest: SChannelPlaybackInfo
    ): Flowable<SChannelPlaybackResponseV3> {
        // Same placeholder handling as getVideoPlayback: a playback failure is carried in the
        // exception field of an SChannelPlaybackV3.
        val playbackInfo: Flowable<SChannelPlaybackV3> = api.postChannelPlaybackInfoV3(playbackInfoRequest)
            .compose(transformers.createAPIDocumentTransformer())
            .onErrorResumeNext(Function<Throwable, Publisher<SChannelPlaybackV3>> {
                val playback = SChannelPlaybackV3().apply { exception = it as RetrofitException }
                Flowable.just(playback)
            })
        // Emits once both the playback info and the channel have arrived; a getChannel error is
        // not replaced and ends the stream.
        return Flowable.combineLatest(
            playbackInfo, getChannel(playbackInfoRequest.channelId),
            BiFunction { p: SChannelPlaybackV3, s: SChannel ->
                SChannelPlaybackResponseV3(p, s)
            }
        )
            .compose(transformers.createErrorHandlerTransformer())
    }

    override fun getConfig(alias: String?): Single<SConfig> {
        // retry sits after the transformer, so each resubscription reruns the whole request and
        // transformation chain.
        return api.getConfig(alias)
            .compose(transformers.createAPIDocumentTransformer())
            .retry(DEFAULT_RETRY)
    }

    override suspend fun fetchConfig(): SConfig {
        // Unlike getConfig, the config name always comes from clientParams.configName.
        return suspendRunner.execute {
            api.getConfigSuspend(clientParams.configName)
        }
    }

    override fun reportPlaybackEnd(
        isFirstReport: Boolean,
        channelId: String
    ): Single<SPlaybackReport> {
        sonicLog.d(TAG, "reportChannelPlaybackPosition, isFirstReport: $isFirstReport, channelId: $channelId")
        // The first report for a channel is a POST; every later one is a PUT for the same channel.
        val singlePlayBackReport = if (isFirstReport) {
            api.postChannelPlaybackReport(channelId)
        } else {
            api.putChannelPlaybackReport(channelId)
        }
        return singlePlayBackReport
            .compose(transformers.createErrorHandlerTransformer())
            .retry(DEFAULT_RETRY)
    }

    override fun reportPlayback(
        isFirstReport: Boolean,
        videoId: String,
        positionMs: Long
    ): Single<SPlaybackReport> {
        sonicLog.d(TAG, "reportVideoPlaybackPosition, isFirstReport: $isFirstReport, positionMs: $positionMs, videoId: $videoId")
        // Same POST-then-PUT split as reportPlaybackEnd, with the playback position in
        // milliseconds sent on both.
        val singlePlayBackReport = if (isFirstReport) {
            api.postVideoPlaybackReport(videoId, positionMs)
        } else {
            api.putVideoPlaybackReport(videoId, positionMs)
        }
        return singlePlayBackReport
            .compose(transformers.createErrorHandlerTransformer())
            .retry(DEFAULT_RETRY)
    }

    /**
     * get the SToken and store it with the Token Handler
     */
    override fun getGuestToken(): Single<SToken> {
        // doOnSuccess sits before retry, so only the attempt that succeeds reaches tokenStorer and
        // the token is stored once.
        return api.getToken(headers.userAgent, clientParams.sonicRealm, clientParams.homeTerritoryHint)
            .compose(transformers.createAPIDocumentTransformer())
            .doOnSuccess(tokenStorer)
            .retry(DEFAULT_RETRY)
    }

    override fun registerAndLoginArkoseSingle(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String,
        password: String,
        addProvider: Boolean
    ): Single<SToken> {
        // The request body is a flat JSON object holding the password, username and addProvider
        // flag.
        val credentials = JsonObject().apply {
            addProperty("password", password)
            addProperty("username", username)
            addProperty("addProvider", addProvider)
        }
        // No retry is applied, so a failed registration reaches the caller at once; on success the
        // token is stored.
        return api.registerAndLoginWithArkose(siteKeyRegAndPwdReset, arkoseToken, credentials)
            .compose(transformers.createAPIDocumentTransformer())
            .doOnSuccess(tokenStorer)
    }

    override fun login(purchaseToken: String, sku: String): Flowable<SToken> {
        // Purchase credentials use a fixed provider string together with the purchase token and
        // SKU.
        val credentials = JsonObject().apply {
            addProperty("provider", "Google")
            addProperty("purchaseToken", purchaseToken)
            addProperty("sku", sku)
        }
        // The request body nests the credentials object under the key credentials.
        val body = JsonObject().apply {
            add("credentials", credentials)
        }

        // doOnNext stores every token the Flowable emits, not only the first.
        return api.login(body)
            .compose(transformers.createAPIDocumentTransformer())
            .doOnNext(tokenStorer)
    }

    override suspend fun refreshToken(idToken: String): SToken {
        val credentials = JsonObject().apply {
            addProperty("provider", "Google")
            addProperty("idToken", idToken)
        }
        // Same nesting as login, plus implicitRegistration set to false in the request body.
        val body = JsonObject().apply {
            add("credentials", credentials)
            addProperty("implicitRegistration", false)
        }

        // awaitFirst suspends until the first emission and throws if the Flowable fails or
        // completes empty; tokenStorer is not attached here, so this call does not update the
        // stored token.
        return suspendRunner.execute {
            api.login(body).awaitFirst()
        }
    }

    override fun loginWithAccount(
        arkoseSiteKeyLogin: String,
        arkoseToken: String,
        username: String,
        password: String
    ): Single<SToken> {
        // Username and password go nested under credentials, sent together with the site key and
        // token arguments.
        val credentials = JsonObject().apply {
            addProperty("username", username)
            addProperty("password", password)
        }
        val body = JsonObject().apply {
            add("credentials", credentials)
        }

        return api.loginWithArkose(arkoseSiteKeyLogin, arkoseToken, body)
            .compose(transformers.createAPIDocumentTransformer())
            .doOnSuccess(tokenStorer)
    }

    override fun getAnonymousToken(): Single<SToken> {
        // retry sits before the transformer, so only the raw logout request is resubscribed; the
        // token from its response is then stored as the current one.
        return api.logout()
            .retry(DEFAULT_RETRY)
            .compose(transformers.createAPIDocumentTransformer())
            .doOnSuccess(tokenStorer)
    }

    override fun putFavorite(
        siteKeyRegAndPwdReset: String,
        arkoseToken: String,
        username: String
    ): Completable {
        val credentials = JsonObject().apply {
            addProperty("username", username)
        }
        // Sends only the username, with the site key and token, to the password-reset endpoint;
        // the Completable carries no value.
        return api.resetPasswordWithArkose(siteKeyRegAndPwdReset, arkoseToken, credentials)
            .compose(transformers.createErrorHandlerTransformer<Completable>())
    }

    override suspend fun getUser(): SUser {
        return suspendRunner.execute {
            api.getMeSuspend()
        }
    }

    /**
     * Shared by fetchSubscription and createSubscription, which differ only in the provider string
     * and the provider-specific data they pass.
     */
    fun registerInAppPurchase(
        provider: String?,
        purchaseToken: String?,
        appId: String?,
        pricePlanId: String?,
        providerSpecificData: SProviderSpecificData? = null
    ): Single<SSubscription> {
        // Nests the purchase details inside a payment object; providerSpecificData stays null
        // unless a caller supplies it.
        val payment = SPaymentInfo(SInAppPurchase(provider, purchaseToken, appId, providerSpecificData))

        // Only the price plan's id is set; no other field is filled in.
        val pricePlan = SPricePlan().apply { id = pricePlanId }

        val register = SRegisterPurchase(payment, pricePlan)

        return api.registerPurchase(JSONAPIDocument(register))
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun fetchSubscription(
        purchaseToken: String,
        appId: String,
        pricePlanId: String
    ): Single<SSubscription> {
        // Fixed provider string, with no provider-specific data.
        return registerInAppPurchase("Google", purchaseToken, appId, pricePlanId)
    }

    override fun createSubscription(
        receiptId: String,
        userId: String,
        appId: String,
        pricePlanId: String
    ): Single<SSubscription> {
        // receiptId takes the purchase-token slot, and userId is carried in SProviderSpecificData.
        return registerInAppPurchase("Amazon", receiptId, appId, pricePlanId, SProviderSpecificData(userId))
    }

    override fun getSubscriptions(): Single<List<SSubscription>> {
        return SonicAPI.DefaultArgs.`getSubscriptionList$default`(api, null, 1, null)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getProducts(type: String, provider: String, active: Boolean?): Single<List<SProduct>> {
        return SonicAPI.DefaultArgs.`getProducts$default`(api, type, provider, null, null, active, 0xC, null)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun updateConsent(
        termId: String,
        consentOptions: List<SConsent.SConsentOption>
    ): Single<SConsent> {
        // SConsent.toJsonObject builds the request body from the term id and the chosen options.
        val body = SConsent.toJsonObject(termId, consentOptions)
        return api.updateConsents(body)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override suspend fun getProfileSuspend(id: String): SProfile {
        return suspendRunner.execute {
            api.getProfileSuspend(id)
        }
    }

    override suspend fun getProfilesSuspend(): List<SProfile> {
        return suspendRunner.execute {
            api.getProfilesSuspend()
        }
    }

    override suspend fun getSelectedProfileSuspend(): SProfile {
        return suspendRunner.execute {
            api.getSelectedProfileSuspend()
        }
    }

    override fun updateProfile(sProfile: SProfile): Single<SProfile> {
        // Every editable field is copied into the body, so null fields on sProfile are passed to
        // toJsonObject as null.
        val body = SProfile.toJsonObject(
            sProfile.id,
            sProfile.gender,
            sProfile.birthYear,
            sProfile.languages,
            sProfile.profileName,
            sProfile.avatarName,
            sProfile.ageRestricted
        )
        // A null id becomes an empty path segment rather than failing here.
        return api.patchProfile(sProfile.id ?: "", body)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun saveProfile(sProfile: SProfile): Single<SProfile> {
        // Only the first emitted user is used. When the user has a selected profile id, it
        // replaces the profile's id, which mutates the caller's SProfile before it is sent.
        return getMeFlowable().firstOrError().flatMap<SProfile> { user: SUser ->
            user.selectedProfileId?.let { id ->
                sProfile.id = id
                updateProfile(sProfile)
            } ?: updateProfile(sProfile)
        }
    }

    override fun postProfile(
        profileName: String,
        avatarName: String?,
        ageRestricted: Boolean?,
        pin: String?
    ): Single<SProfile> {
        // The pin argument is sent as contentRestrictionLevelId.
        val body = SProfile.toJsonObject(
            profileName = profileName,
            avatarName = avatarName,
            ageRestricted = ageRestricted,
            contentRestrictionLevelId = pin
        )
        return api.postProfile(body)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun deleteProfile(id: String): Completable {
        // No transformer is applied, so errors reach the caller exactly as the API call raises
        // them.
        return api.deleteProfile(id)
    }

    override fun addFavorite(
        userId: String,
        profileId: String,
        pin: String
    ): Completable {
        // Sends the user id, profile id and pin together to the switchProfile endpoint and
        // completes without a value.
        return api.switchProfile(SSwitchProfile(userId, profileId, pin))
            .compose(transformers.createErrorHandlerTransformer<Completable>())
    }

    /**
     * Used by saveProfile to look up the selected profile id.
     */
    fun getMeFlowable(): Flowable<SUser> {
        return api.getMe()
            .compose(transformers.createAPIDocumentTransformer())
    }

    override suspend fun getUserEntitlementsSummarySuspend(): SUserEntitlementsSummary {
        return suspendRunner.execute {
            api.getUserEntitlementsSummarySuspend()
        }
    }

    override fun getArticle(alias: String): Single<SArticle> {
        return SonicAPI.DefaultArgs.`getArticle$default`(api,
            alias, null, 2, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getAvatars(): Single<List<SAvatar>> {
        return api.getAvatars()
            .compose(transformers.createAPIDocumentTransformer())
    }

    override suspend fun getAvatarsSuspend(): List<SAvatar> {
        return suspendRunner.execute {
            api.getAvatarsSuspend()
        }
    }

    override fun revokeToken(
        type: String,
        id: String
    ): Completable {
        // Sends type and id to the postFavorite endpoint without an error transformer.
        return api.postFavorite(
            type, id
        )
    }

    override fun deleteFavorite(
        type: String,
        id: String
    ): Completable {
        // Like revokeToken, errors are not passed through a transformer.
        return api.deleteFavorite(
            type, id
        )
    }

    override fun getPartnerAttributes(): Flowable<List<SPartnerAttributes>> {
        return api.getUserPartnerAttributes()
            .compose(transformers.createAPIDocumentTransformer())
    }

    override suspend fun getContentRestrictionLevels(): SContentRestrictionLevels {
        return suspendRunner.execute {
            api.getContentRestrictionLevels()
        }
    }

    override suspend fun getBootstrapInfo(): SBootstrapInfo {
        return suspendRunner.execute {
            api.getBootstrapInfo()
        }
    }

    override suspend fun getMarketingRoute(alias: String, platform: String): SMarketingRoute {
        return suspendRunner.execute {
            api.getSubscriptionJourney(alias, platform)
        }
    }

    override fun getLink(alias: String): Single<SLink> {
        return SonicAPI.DefaultArgs.`getLink$default`(api,
            alias, null, null, 6, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getPage(alias: String): Single<SPage> {
        return SonicAPI.DefaultArgs.`getPageByAlias$default`(api,
            alias, null, null, 6, null
        )
            .compose(transformers.createAPIDocumentTransformer())
    }

    override suspend fun removeFromContinueWatching(videoId: String): Response<Void> {
        // The raw Response is returned without suspendRunner, so error statuses are not mapped to
        // exceptions and the caller must check the response itself.
        return api.removeFromContinueWatching(videoId)
    }

    override suspend fun getTerritoryPicker(): STerritoryPicker {
        return suspendRunner.execute {
            api.getTerritoryPicker()
        }
    }

    override fun getSupportedLanguages(): Single<List<SLanguageTag>> {
        return api.getSupportedLanguages()
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun getTerms(filter: String): Single<List<STerm>> {
        return SonicAPI.DefaultArgs.`getTerms$default`(api, filter, null, 2, null)
            .compose(transformers.createAPIDocumentTransformer())
    }

    override fun clearSession(authToken: String) {
        // Overwrites the handler's value; tokenStorer relies on this, so each stored token
        // replaces the one before it.
        tokenHandler.value = authToken
    }

    /**
     * Calls a suspending Retrofit method of [SonicAPI] (declared in Java with its continuation)
     * from a coroutine.
     */
    private suspend fun <T> awaitCall(call: (Continuation<T>) -> Any?): T =
        suspendCoroutineUninterceptedOrReturn { call(it) }
}
