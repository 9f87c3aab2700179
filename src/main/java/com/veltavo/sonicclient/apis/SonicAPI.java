/*
 * Declares the HTTP service for a JSON:API backend. It covers catalogue reads (channels, shows,
 * videos, TV listings), CMS pages, routes, collections and configs, playback info and progress
 * reports, sign-in and tokens, profiles, favorites, legal terms and monetization. Every abstract
 * method maps to one request built from its Retrofit annotations, and Retrofit supplies the
 * implementation. Results arrive as RxJava Single, Flowable or Completable, or as Kotlin suspend
 * calls for the methods that end in a Continuation and return Object. The nested DefaultArgs
 * helpers fill in fixed include, decorators and other values picked by a bitmask, then call the
 * matching interface method, so both routes share one request definition.
 */
package com.veltavo.sonicclient.apis;

import com.veltavo.sonicclient.model.SArticle;
import com.veltavo.sonicclient.model.SAuthConsentConfig;
import com.veltavo.sonicclient.model.SAvatar;
import com.veltavo.sonicclient.model.SBlueprintConfig;
import com.veltavo.sonicclient.model.SBootstrapInfo;
import com.veltavo.sonicclient.model.SChannel;
import com.veltavo.sonicclient.model.SChannelPlayback;
import com.veltavo.sonicclient.model.SChannelPlaybackInfo;
import com.veltavo.sonicclient.model.SChannelPlaybackV3;
import com.veltavo.sonicclient.model.SCollection;
import com.veltavo.sonicclient.model.SConfig;
import com.veltavo.sonicclient.model.SConsent;
import com.veltavo.sonicclient.model.SContentRestrictionLevels;
import com.veltavo.sonicclient.model.SDownloadInfo;
import com.veltavo.sonicclient.model.SFavorites;
import com.veltavo.sonicclient.model.SLanguageTag;
import com.veltavo.sonicclient.model.SLink;
import com.veltavo.sonicclient.model.SLinkingCode;
import com.veltavo.sonicclient.model.SPackage;
import com.veltavo.sonicclient.model.SPage;
import com.veltavo.sonicclient.model.SPartnerAttributes;
import com.veltavo.sonicclient.model.SPatchUser;
import com.veltavo.sonicclient.model.SPaymentStatus;
import com.veltavo.sonicclient.model.SPlayback;
import com.veltavo.sonicclient.model.SPlaybackReport;
import com.veltavo.sonicclient.model.SPricePlan;
import com.veltavo.sonicclient.model.SProduct;
import com.veltavo.sonicclient.model.SProfile;
import com.veltavo.sonicclient.model.SRealm;
import com.veltavo.sonicclient.model.SRegisterPurchase;
import com.veltavo.sonicclient.model.SRoute;
import com.veltavo.sonicclient.model.SShow;
import com.veltavo.sonicclient.model.SSubscription;
import com.veltavo.sonicclient.model.SSwitchProfile;
import com.veltavo.sonicclient.model.SSyncedDownloads;
import com.veltavo.sonicclient.model.STerm;
import com.veltavo.sonicclient.model.STerritoryPicker;
import com.veltavo.sonicclient.model.SToken;
import com.veltavo.sonicclient.model.STvListing;
import com.veltavo.sonicclient.model.SUser;
import com.veltavo.sonicclient.model.SUserEntitlementsSummary;
import com.veltavo.sonicclient.model.SUserPlayerAttributes;
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2;
import com.veltavo.sonicclient.model.SUserPlayerAttributesV2Update;
import com.veltavo.sonicclient.model.SVideo;
import com.veltavo.sonicclient.model.SVideoPlaybackInfo;
import com.veltavo.sonicclient.model.SVideoPlaybackV3;
import com.veltavo.sonicclient.model.subscription.journey.SMarketingRoute;
import com.github.jasminb.jsonapi.JSONAPIDocument;
import com.google.gson.JsonObject;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

import kotlin.coroutines.Continuation;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * A path without a leading slash is appended to the base URL's path. A path that starts with "/"
 * (cms pages, routes, links, recommendations, realms, packages) resolves from the host root and
 * drops any path in the base URL, so adding or removing that slash changes which URL is hit. A
 * query argument passed as null is left out of the request, which is how callers skip optional
 * filters.
 */
public interface SonicAPI {
    /**
     * include=images is fixed in the path, so each page of channels carries their image resources.
     * Page number and size map to JSON:API page[number] and page[size], and null skips either one.
     */
    @GET("content/channels?include=images")
    Single<JSONAPIDocument<List<SChannel>>> getChannelList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("decorators") String includes);

    /**
     * Images and taxonomy nodes are always requested through the fixed path. Only decorators is
     * chosen by the caller, and getChannel$default supplies a standard list for it.
     */
    @GET("content/channels/{id}?include=images,taxonomyNodes")
    Flowable<JSONAPIDocument<SChannel>> getChannel(@Path("id") String channelId, @Query("decorators") String decorators);

    /**
     * Same endpoint as getChannelList, filtered by query[name], with no paging parameters sent.
     */
    @GET("content/channels?include=images")
    Flowable<JSONAPIDocument<List<SChannel>>> getSearchChannelList(@Query("query[name]") String query, @Query("decorators") String decorators);

    /**
     * Reads CMS collections for a channel id. Nothing is included by the path, so the caller's
     * include string alone decides which related resources are requested.
     */
    @GET("cms/collections/channel/{id}")
    Flowable<JSONAPIDocument<List<SCollection>>> getChannelCollection(@Path("id") String channelId, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Start and end dates are sent as plain strings, so the caller must supply them in the format
     * the endpoint accepts.
     */
    @GET("tvlistings/v2/channels/{channelId}")
    Single<JSONAPIDocument<List<STvListing>>> getTvListings(@Path("channelId") String channelId, @Query("startDate") String startDate, @Query("endDate") String endDate);

    /**
     * The fixed query asks for the item airing now, including one already under way. The no-cache
     * header makes HTTP caches fetch a fresh reply instead of reusing an older "now".
     */
    @Headers({"Cache-Control: no-cache"})
    @GET("tvlistings/v2/channels/{channelId}?startDate=now&endDate=now&includeOngoing=true")
    Single<JSONAPIDocument<List<STvListing>>> getCurrentTvListingItem(@Path("channelId") String channelId);

    /**
     * usePreAuth is a primitive boolean, so it is always sent as true or false and can never be
     * omitted the way a null object can.
     */
    @GET("playback/channelPlaybackInfo/{channelId}")
    Flowable<JSONAPIDocument<SChannelPlayback>> getChannelPlayback(@Path("channelId") String channelId, @Query("usePreAuth") boolean usePreAuth);

    /**
     * The channel report sends no position, unlike the video reports. Its reply is parsed straight
     * into SPlaybackReport rather than a JSONAPIDocument.
     */
    @POST("playback/report/channel/{channelId}")
    Single<SPlaybackReport> postChannelPlaybackReport(@Path("channelId") String channelId);

    /**
     * Same path as postChannelPlaybackReport; the two calls differ only in the HTTP method.
     */
    @PUT("playback/report/channel/{channelId}")
    Single<SPlaybackReport> putChannelPlaybackReport(@Path("channelId") String channelId);

    /**
     * Both include and decorators come from the caller; getShow$default fills decorators when the
     * caller omits it.
     */
    @GET("content/shows/{id}")
    Single<JSONAPIDocument<SShow>> getShow(@Path("id") String showId, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * The three getShowList overloads and getShowsForChannel all hit content/shows and differ only
     * in which query keys they send. Because several String parameters sit in a row, argument
     * position decides whether a value becomes include, sort, decorators or a filter.
     */
    @GET("content/shows")
    Single<JSONAPIDocument<List<SShow>>> getShowList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Restricts shows to one primary channel. The sort string follows JSON:API, where a leading
     * minus means descending.
     */
    @GET("content/shows")
    Single<JSONAPIDocument<List<SShow>>> getShowsForChannel(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[primaryChannel.id]") String channelId, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * In this five-argument variant the fourth String is sort. In the four-argument variant that
     * position is decorators, so adding an argument shifts the meaning of the one that follows.
     */
    @GET("content/shows")
    Single<JSONAPIDocument<List<SShow>>> getShowList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Adds filter[name.startsWith]; for example, nameStartsWith "A" sends
     * filter[name.startsWith]=A alongside the sort.
     */
    @GET("content/shows")
    Single<JSONAPIDocument<List<SShow>>> getShowList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[name.startsWith]") String nameStartsWith, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Free-text search on show names with include only; no paging, sort or decorators are sent.
     */
    @GET("content/shows")
    Flowable<JSONAPIDocument<List<SShow>>> getSearchShowList(@Query("query[name]") String query, @Query("include") String include);

    /**
     * The sort and pageFilter maps are expanded into query parameters as given; for example,
     * {"page[size]": "20"} adds page[size]=20. Retrofit rejects null keys or values inside a
     * QueryMap, so an absent option must be left out of the map rather than set to null.
     */
    @GET("content/shows")
    Flowable<JSONAPIDocument<List<SShow>>> getSearchShowsList(@Query("query[name]") String query, @QueryMap Map<String, String> sort, @QueryMap Map<String, String> pageFilter, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Plain listing with no filter or sort; page, size, include and decorators are each omitted
     * when null.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Adds a videoType filter and a sort. The argument after include is videoType, not sort.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[videoType]") String videoType, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Unpaged listing of one show's videos, returned as a Flowable. It has five parameters, like
     * the (page, pageSize, include, sort, decorators) overload, so a call with bare nulls in the
     * first two places is ambiguous between them and needs casts.
     */
    @GET("content/videos")
    Flowable<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("include") String include, @Query("filter[show.id]") String showId, @Query("filter[videoType]") String videoType, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Paged form of the show filter above, returned as a Single.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[show.id]") String showId, @Query("filter[videoType]") String videoType, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Paged listing with sort and decorators only; the ambiguity noted on the five-String overload
     * applies here too.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Narrows one show's videos to a season. season is a boxed Integer, so null drops the season
     * filter from the request.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideoList(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[show.id]") String showId, @Query("filter[seasonNumber]") Integer season, @Query("filter[videoType]") String videoType, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * The fixed page[size]=1 and sort=publishStart request a single item, the first by ascending
     * publishStart, since a JSON:API sort key without a minus sign is ascending.
     */
    @GET("content/videos?page[number]=1&page[size]=1&sort=publishStart")
    Single<JSONAPIDocument<List<SVideo>>> getFirstVideoOfShow(@Query("filter[show.id]") String showId, @Query("decorators") String decorators);

    /**
     * Same shape as the filtered getVideoList overloads, but keyed on the primary channel instead
     * of the show.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getVideosForChannel(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[videoType]") String videoType, @Query("filter[primaryChannel.id]") String channelId, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Searches video names through query[name]. getSearchVideosList instead sends its string as
     * the bare query parameter and adds sort and paging maps.
     */
    @GET("content/videos")
    Flowable<JSONAPIDocument<List<SVideo>>> getSearchVideoList(@Query("query[name]") String query, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * The same QueryMap rules as getSearchShowsList apply; getSearchVideosList$default fills
     * decorators.
     */
    @GET("content/videos")
    Flowable<JSONAPIDocument<List<SVideo>>> getSearchVideosList(@Query("query") String filters, @QueryMap Map<String, String> sort, @QueryMap Map<String, String> pageFilter, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Combines videoType, show id and a tag fullName filter. The video type is whatever the caller
     * passes; getLiveVideosByTag is the same request without the show filter.
     */
    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getLiveVideosByShowAndTag(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[videoType]") String videoType, @Query("filter[show.id]") String showId, @Query("filter[tag.fullName]") String fullNameTag, @Query("sort") String sort, @Query("decorators") String decorators);

    @GET("content/videos")
    Single<JSONAPIDocument<List<SVideo>>> getLiveVideosByTag(@Query("page[number]") Integer page, @Query("page[size]") Integer pageSize, @Query("include") String include, @Query("filter[videoType]") String videoType, @Query("filter[tag.fullName]") String fullNameTag, @Query("sort") String sort, @Query("decorators") String decorators);

    /**
     * Returns a single video as a Flowable; getVideo$default supplies the standard decorators list
     * when it is omitted.
     */
    @GET("content/videos/{id}")
    Flowable<JSONAPIDocument<SVideo>> getVideo(@Path("id") String videoId, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Both ids are ordinary path segments, so Retrofit URL-encodes them, and a slash inside either
     * is escaped rather than splitting the path.
     */
    @GET("content/videos/{showAlternativeId}/{videoAlternativeId}")
    Single<JSONAPIDocument<SVideo>> getVideoByAlternativeIds(@Path("showAlternativeId") String showAlternativeId, @Path("videoAlternativeId") String videoAlternativeId, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Looks up a video under a show's alternative id via the activeVideoForShow sub-path.
     */
    @GET("content/videos/{showAltId}/activeVideoForShow")
    Single<JSONAPIDocument<SVideo>> getActiveVideoForShow(@Path("showAltId") String showAltId, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * The fixed filter viewingHistory.completed=false keeps only videos not marked completed. This
     * variant narrows to one show and returns a Flowable.
     */
    @GET("content/videos?filter[viewingHistory.completed]=false")
    Flowable<JSONAPIDocument<List<SVideo>>> getContinueWatchingByShowId(@Query("include") String include, @Query("filter[show.id]") String showId, @Query("decorators") String decorators);

    /**
     * Same not-completed filter with no show restriction, returned as a Single.
     */
    @GET("content/videos?filter[viewingHistory.completed]=false")
    Single<JSONAPIDocument<List<SVideo>>> getContinueWatching(@Query("include") String include, @Query("decorators") String decorators);

    @GET("playback/videoPlaybackInfo/{videoId}")
    @kotlin.Deprecated(message = "Please use getPlaybackV2 instead")
    Flowable<JSONAPIDocument<SPlayback>> getPlayback(@Path("videoId") String videoId, @Query("usePreAuth") boolean usePreAuth);

    /**
     * Same response type as getPlayback on the v2 path, with usePreAuth always sent.
     */
    @GET("playback/v2/videoPlaybackInfo/{videoId}")
    Flowable<JSONAPIDocument<SPlayback>> getPlaybackV2(@Path("videoId") String videoId, @Query("usePreAuth") boolean usePreAuth);

    /**
     * Sends an SVideoPlaybackInfo object as the JSON body instead of path and query values, and
     * parses an SVideoPlaybackV3 document.
     */
    @POST("playback/v3/videoPlaybackInfo")
    Flowable<JSONAPIDocument<SVideoPlaybackV3>> postPlaybackInfoV3(@Body SVideoPlaybackInfo playbackInfo);

    /**
     * Channel counterpart of postPlaybackInfoV3, with its own body and result types.
     */
    @POST("playback/v3/channelPlaybackInfo")
    Flowable<JSONAPIDocument<SChannelPlaybackV3>> postChannelPlaybackInfoV3(@Body SChannelPlaybackInfo playbackInfo);

    /**
     * position is a primitive long, so every report carries it. POST and PUT share this path and
     * differ only in the method.
     */
    @POST("playback/report/video/{videoId}")
    Single<SPlaybackReport> postVideoPlaybackReport(@Path("videoId") String videoId, @Query("position") long position);

    @PUT("playback/report/video/{videoId}")
    Single<SPlaybackReport> putVideoPlaybackReport(@Path("videoId") String videoId, @Query("position") long position);

    /**
     * Reads download info for one video id, parsed as a JSONAPIDocument.
     */
    @GET("playback/videoDownloadInfo/{videoId}")
    Single<JSONAPIDocument<SDownloadInfo>> getDownloadInfo(@Path("videoId") String videoId);

    /**
     * getPageById and getPageByAlias expand the same path template, so the server receives the
     * same URL shape for an id and for an alias.
     */
    @GET("/cms/pages/{id}")
    Single<JSONAPIDocument<SPage>> getPageById(@Path("id") String pageId, @Query("include") String include, @Query("decorators") String decorators);

    @GET("/cms/pages/{alias}")
    Single<JSONAPIDocument<SPage>> getPageByAlias(@Path("alias") String alias, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Lists pages from the host root, with caller-chosen include and decorators.
     */
    @GET("/cms/pages")
    Single<JSONAPIDocument<List<SPage>>> getPages(@Query("include") String include, @Query("decorators") String decorators);

    /**
     * Page size and number are Strings here, not the Integers used by the content endpoints; hint
     * is sent as filter[hint].
     */
    @GET("/cms/pages")
    Single<JSONAPIDocument<List<SPage>>> getPageByFilter(@Query("query") String query, @Query("page[size]") String size, @Query("page[number]") String number, @Query("filter[hint]") String hint, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Finds the routes whose target matches the given id through filter[target.id].
     */
    @GET("/cms/routes")
    Single<JSONAPIDocument<List<SRoute>>> getAllRoutesForPage(@Query("filter[target.id]") String target, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * additionalUrl is marked encoded, so it is inserted verbatim, slashes included, right after
     * "routes". For example, "/shows/abc" yields /cms/routes/shows/abc, while "shows/abc" yields
     * /cms/routesshows/abc. The sort map adds further query parameters under the QueryMap null
     * rules.
     */
    @GET("/cms/routes{additionalUrl}")
    Single<JSONAPIDocument<SRoute>> getRouteByProvidedURL(@Path(value = "additionalUrl", encoded = true) String additionalUrl, @Query("include") String include, @Query("decorators") String decorators, @QueryMap Map<String, String> sort);

    /**
     * Resolves a CMS link by alias; getLink$default supplies include and decorators.
     */
    @GET("/cms/links/{alias}")
    Single<JSONAPIDocument<SLink>> getLink(@Path("alias") String alias, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * include=default is fixed in the path, so only decorators varies; getArticle$default sets it
     * to the rich-text HTML decorator.
     */
    @GET("cms/articles/{alias}?include=default")
    Single<JSONAPIDocument<SArticle>> getArticle(@Path("alias") String alias, @Query("decorators") String decorators);

    /**
     * Next-video list for a video id under a named algorithm, returned as a Flowable.
     */
    @GET("content/videos/{id}/next")
    Flowable<JSONAPIDocument<List<SVideo>>> getNextVideo(@Path("id") String videoId, @Query("algorithm") String algorithm, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Suspend function: Retrofit sees the trailing Continuation, runs the request in the
     * coroutine, and the Object result is either the parsed document or the coroutine suspension
     * marker.
     */
    @GET("subscription-journey/start")
    Object getSubscriptionJourney(@Query("filter[planProvider]") String planProvider, @Query("subscriptionId") String subscriptionId, Continuation<? super JSONAPIDocument<SMarketingRoute>> continuation);

    /**
     * Fixed route with no parameters, parsed like getSubscriptionJourney.
     */
    @GET("subscription-journey/routes/no-valid-options")
    Object getNoPlansTestSubscriptionJourney(Continuation<? super JSONAPIDocument<SMarketingRoute>> continuation);

    /**
     * Another fixed route with the same result type.
     */
    @GET("subscription-journey/routes/change-plan-campaign-stress-test")
    Object getStressTestSubscriptionJourney(Continuation<? super JSONAPIDocument<SMarketingRoute>> continuation);

    /**
     * Recommendations for a video id, optionally scoped by collection id and algorithm.
     * getNextVideos$default sets both to null, which leaves them out of the query.
     */
    @GET("/cms/recommendations/nextVideos")
    Single<JSONAPIDocument<List<SVideo>>> getNextVideos(@Query("videoId") String videoId, @Query("collectionId") String collectionId, @Query("algorithm") String algorithm, @Query("page[size]") Integer pageSize, @Query("include") String include);

    /**
     * Four methods share cms/configs/{config} and differ only in the type the body is parsed into
     * (SConfig, SAuthConsentConfig, SBlueprintConfig) and whether they suspend. The caller must
     * pair each config name with the method whose type matches that document.
     */
    @GET("cms/configs/{config}")
    Single<JSONAPIDocument<SConfig>> getConfig(@Path("config") String config);

    @GET("cms/configs/{config}")
    Object getConfigSuspend(@Path("config") String config, Continuation<? super JSONAPIDocument<SConfig>> continuation);

    @GET("cms/configs/{config}")
    Single<JSONAPIDocument<SAuthConsentConfig>> getAuthConsentConfig(@Path("config") String config);

    /**
     * Suspend call with no parameters, parsed as SBootstrapInfo.
     */
    @GET("bootstrapInfo")
    Object getBootstrapInfo(Continuation<? super JSONAPIDocument<SBootstrapInfo>> continuation);

    @GET("cms/configs/{config}")
    Single<JSONAPIDocument<SBlueprintConfig>> getBlueprintConfig(@Path("config") String config);

    /**
     * getRealms lists realms with no filter. getRealm adds filter[brand], so a null brand makes it
     * the same request as getRealms.
     */
    @GET("/realms")
    Single<JSONAPIDocument<List<SRealm>>> getRealms();

    @GET("/realms")
    Single<JSONAPIDocument<List<SRealm>>> getRealm(@Query("filter[brand]") String brand);

    /**
     * Device info travels in the x-device-info header, while realm and deviceId go in the query. A
     * null header value is left off rather than sent empty.
     */
    @GET("token")
    Single<JSONAPIDocument<SToken>> getToken(@Header("x-device-info") String deviceInfo, @Query("realm") String realm, @Query("deviceId") String deviceId);

    @GET("territoryPicker")
    Object getTerritoryPicker(Continuation<? super JSONAPIDocument<STerritoryPicker>> continuation);

    /**
     * Takes no parameters and parses the same SToken document type as getToken.
     */
    @GET("restrictedToken")
    Single<JSONAPIDocument<SToken>> getRestrictedToken();

    /**
     * The Completable completes on success and ignores any body. The JsonObject is sent as-is, so
     * its field names are the caller's contract with the server.
     */
    @POST("users/registration/changePassword")
    Completable changePassword(@Body JsonObject params);

    @POST("users/registration/changeUsername")
    Completable changeUsername(@Body JsonObject params);

    /**
     * Three login methods POST to the same path. This one adds a site-key and token header pair;
     * login sends the body alone; loginWithReCaptcha uses the recaptcha header pair. Their return
     * types also differ, Single versus Flowable.
     */
    @POST("login")
    Single<JSONAPIDocument<SToken>> loginWithArkose(@Header("X-disco-arkose-sitekey") String siteKey, @Header("X-disco-arkose-token") String token, @Body JsonObject params);

    @POST("login")
    Flowable<JSONAPIDocument<SToken>> login(@Body JsonObject params);

    @POST("login")
    Single<JSONAPIDocument<SToken>> loginWithReCaptcha(@Header("X-disco-recaptcha-sitekey") String siteKey, @Header("X-disco-recaptcha-token") String token, @Body JsonObject params);

    /**
     * Posts no body, yet parses an SToken document from the reply.
     */
    @POST("logout")
    Single<JSONAPIDocument<SToken>> logout();

    /**
     * The registerAndLogin variants follow the same header pattern as the three login methods, all
     * on users/registration/registerAndLogin.
     */
    @POST("users/registration/registerAndLogin")
    Single<JSONAPIDocument<SToken>> registerAndLoginWithArkose(@Header("X-disco-arkose-sitekey") String siteKey, @Header("X-disco-arkose-token") String token, @Body JsonObject params);

    @POST("users/registration/registerAndLogin")
    Flowable<JSONAPIDocument<SToken>> registerAndLogin(@Body JsonObject params);

    /**
     * resetPassword has three variants (this one, the recaptcha one and a plain one) that share a
     * path and differ only in the challenge headers they attach.
     */
    @POST("users/registration/resetPassword")
    Completable resetPasswordWithArkose(@Header("X-disco-arkose-sitekey") String siteKey, @Header("X-disco-arkose-token") String token, @Body JsonObject params);

    /**
     * Starts device linking. Device info goes in a header and parameters in the body, and the
     * reply is parsed as a linking code.
     */
    @POST("authentication/linkDevice/initiate")
    Single<JSONAPIDocument<SLinkingCode>> postLinkDeviceInitiate(@Header("x-device-info") String deviceInfo, @Body JsonObject params);

    /**
     * Finishes device linking with no body or parameters, returning the token as a Flowable.
     */
    @POST("authentication/linkDevice/login")
    Flowable<JSONAPIDocument<SToken>> postLinkDeviceLogin();

    @POST("users/registration/registerAndLogin")
    Single<JSONAPIDocument<SToken>> registerAndLoginWithReCaptcha(@Header("X-disco-recaptcha-sitekey") String siteKey, @Header("X-disco-recaptcha-token") String token, @Body JsonObject params);

    @POST("users/registration/resetPassword")
    Completable resetPasswordWithReCaptcha(@Header("X-disco-recaptcha-sitekey") String siteKey, @Header("X-disco-recaptcha-token") String token, @Body JsonObject params);

    @POST("users/registration/resetPassword")
    Completable resetPassword(@Body JsonObject params);

    /**
     * Suspend twin of getCollection on the same path; getCollectionSuspend$default fills include
     * and decorators exactly as getCollection$default does.
     */
    @GET("cms/collections/{id}")
    Object getCollectionSuspend(@Path("id") String id, @Query("include") String include, @Query("decorators") String decorators, Continuation<? super JSONAPIDocument<SCollection>> continuation);

    @GET("cms/collections/{id}")
    Flowable<JSONAPIDocument<SCollection>> getCollection(@Path("id") String id, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Same path as getCollection plus a QueryMap of extra parameters, under which a null key or
     * value is rejected.
     */
    @GET("cms/collections/{id}")
    Flowable<JSONAPIDocument<SCollection>> getCollectionByFilters(@Path("id") String id, @Query("include") String include, @Query("decorators") String decorators, @QueryMap Map<String, String> sort);

    /**
     * Removes all of the user's favorites in one request; the trailing slash in the path is sent
     * as written.
     */
    @DELETE("users/me/favorites/")
    Completable deleteAllFavorites();

    /**
     * deleteFavorite and postFavorite build the same type/id path and differ only in the method,
     * so the same two values add or remove one favorite.
     */
    @DELETE("users/me/favorites/{type}/{id}")
    Completable deleteFavorite(@Path("type") String type, @Path("id") String id);

    @POST("users/me/favorites/{type}/{id}")
    Completable postFavorite(@Path("type") String type, @Path("id") String id);

    /**
     * The reply is parsed straight into SFavorites, not a JSONAPIDocument.
     */
    @GET("users/me/favorites/{type}")
    Single<SFavorites> getFavorites(@Path("type") String type, @Query("include") String include);

    @GET("legal/consents")
    Single<JSONAPIDocument<List<SConsent>>> getConsents();

    /**
     * Attributes by namespace: GET reads them, PUT sends a full SUserPlayerAttributesV2 document,
     * and PATCH sends only an SUserPlayerAttributesV2Update. All three parse the reply as the V2
     * type.
     */
    @PATCH("users/me/customAttributes/{namespace}")
    Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> patchUserPlayerAttributes(@Path("namespace") String namespace, @Body JSONAPIDocument<SUserPlayerAttributesV2Update> update);

    /**
     * Sends a partial user update as a JSON:API document and parses the resulting user.
     */
    @PATCH("users/me")
    Single<JSONAPIDocument<SUser>> patchMe(@Body JSONAPIDocument<SPatchUser> patchUser);

    /**
     * Sends a typed switch request and returns no data.
     */
    @POST("users/me/profiles/switchProfile")
    Completable switchProfile(@Body SSwitchProfile request);

    @GET("users/me/partners")
    Flowable<JSONAPIDocument<List<SPartnerAttributes>>> getUserPartnerAttributes();

    @GET("users/me/customAttributes/{namespace}")
    Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> getUserPlayerAttributes(@Path("namespace") String namespace);

    @PUT("users/me/customAttributes/{namespace}")
    Flowable<JSONAPIDocument<SUserPlayerAttributesV2>> putUserPlayerAttributes(@Path("namespace") String namespace, @Body JSONAPIDocument<SUserPlayerAttributesV2> attributes);

    /**
     * getProfiles and getProfilesSuspend share this path with its trailing slash, unlike the
     * id-based profile paths.
     */
    @GET("users/me/profiles/")
    Single<JSONAPIDocument<List<SProfile>>> getProfiles();

    @GET("users/me/profiles/")
    Object getProfilesSuspend(Continuation<? super JSONAPIDocument<List<SProfile>>> continuation);

    @GET("users/me/profiles/selected")
    Single<JSONAPIDocument<SProfile>> getSelectedProfile();

    @GET("users/me/profiles/selected")
    Object getSelectedProfileSuspend(Continuation<? super JSONAPIDocument<SProfile>> continuation);

    /**
     * Get, delete and patch of one profile share users/me/profiles/{id}. An id equal to "selected"
     * would produce the same URL as getSelectedProfile.
     */
    @GET("users/me/profiles/{id}")
    Single<JSONAPIDocument<SProfile>> getProfile(@Path("id") String profileId);

    @GET("users/me/profiles/{id}")
    Object getProfileSuspend(@Path("id") String profileId, Continuation<? super JSONAPIDocument<SProfile>> continuation);

    @DELETE("users/me/profiles/{id}")
    Completable deleteProfile(@Path("id") String profileId);

    /**
     * Creates a profile from a free-form JSON body and returns the created profile.
     */
    @POST("users/me/profiles/")
    Single<JSONAPIDocument<SProfile>> postProfile(@Body JsonObject body);

    @PATCH("users/me/profiles/{id}")
    Single<JSONAPIDocument<SProfile>> patchProfile(@Path("id") String profileId, @Body JsonObject params);

    /**
     * Same legal/consents path as getConsents, but POST, returning a single consent.
     */
    @POST("legal/consents")
    Single<JSONAPIDocument<SConsent>> updateConsents(@Body JsonObject attributes);

    /**
     * getMe and getMeSuspend read the same resource; one returns a Flowable, the other suspends.
     */
    @GET("users/me")
    Flowable<JSONAPIDocument<SUser>> getMe();

    @GET("users/me")
    Object getMeSuspend(Continuation<? super JSONAPIDocument<SUser>> continuation);

    /**
     * include=kind,consent is fixed in the path. A null filterKindAlias drops the kind filter, and
     * getTerms$default fills decorators.
     */
    @GET("legal/terms?include=kind,consent")
    Single<JSONAPIDocument<List<STerm>>> getTerms(@Query("filter[kind.alias]") String filterKindAlias, @Query("decorators") String decorators);

    /**
     * Same fixed includes as getTerms, on the pendingTerms path, with only decorators chosen by
     * the caller.
     */
    @GET("legal/pendingTerms?include=kind,consent")
    Single<JSONAPIDocument<List<STerm>>> getPendingTerms(@Query("decorators") String decorators);

    /**
     * The device id goes in the path, and the reply is parsed straight into SSyncedDownloads.
     */
    @POST("users/me/devices/{deviceId}/syncDownloads")
    Single<SSyncedDownloads> syncDownloads(@Path("deviceId") String deviceId, @Body JsonObject params);

    @GET("settings/languageTags")
    Single<JSONAPIDocument<List<SLanguageTag>>> getSupportedLanguages();

    @GET("contentrestrictions/levels")
    Object getContentRestrictionLevels(Continuation<? super JSONAPIDocument<SContentRestrictionLevels>> continuation);

    /**
     * Fixed "player" namespace with the older SUserPlayerAttributes type. The namespaced overload
     * of the same name returns the V2 type.
     */
    @GET("users/me/customAttributes/player")
    @kotlin.Deprecated(message = "Use variant with namespace to get all preferences data")
    Flowable<JSONAPIDocument<SUserPlayerAttributes>> getUserPlayerAttributes();

    /**
     * Writes the older attribute type to the same fixed "player" path that the getter reads.
     */
    @PUT("users/me/customAttributes/player")
    @kotlin.Deprecated(message = "Use variant with namespace to store all preferences data")
    Flowable<JSONAPIDocument<SUserPlayerAttributes>> putUserPlayerAttributes(@Body JSONAPIDocument<SUserPlayerAttributes> attributes);

    /**
     * Entitlements summary for the current user, as a Single here or through the suspend twin
     * below.
     */
    @GET("entitlements/userEntitlementsSummary/me")
    Single<JSONAPIDocument<SUserEntitlementsSummary>> getUserEntitlementsSummary();

    @GET("entitlements/userEntitlementsSummary/me")
    Object getUserEntitlementsSummarySuspend(Continuation<? super JSONAPIDocument<SUserEntitlementsSummary>> continuation);

    @GET("monetization/subscriptions/currentPaymentStatus")
    Object getPaymentStatus(Continuation<? super JSONAPIDocument<SPaymentStatus>> continuation);

    /**
     * Despite the plural name, fetches one price plan by id.
     */
    @GET("monetization/priceplans/{id}")
    Single<JSONAPIDocument<SPricePlan>> getPricePlans(@Path("id") String id, @Query("include") String include, @Query("decorators") String decorators);

    /**
     * Filters products by package id and price-plan provider. multiplePricePlansForProduct is a
     * boxed Boolean, so null omits it, and getProducts$default sets it to true.
     */
    @GET("monetization/products")
    Single<JSONAPIDocument<List<SProduct>>> getProducts(@Query("filter[package.id]") String packageId, @Query("filter[pricePlan.provider]") String pricePlanProvider, @Query("include") String include, @Query("decorators") String decorators, @Query("multiplePricePlansForProduct") Boolean multiplePricePlansForProduct);

    @GET("monetization/subscriptions")
    Single<JSONAPIDocument<List<SSubscription>>> getSubscriptionList(@Query("include") String include);

    /**
     * POSTs an SRegisterPurchase JSON:API document to the subscriptions collection and parses the
     * resulting subscription.
     */
    @POST("monetization/subscriptions")
    Single<JSONAPIDocument<SSubscription>> registerPurchase(@Body JSONAPIDocument<SRegisterPurchase> purchase);

    @GET("avatars/")
    Single<JSONAPIDocument<List<SAvatar>>> getAvatars();

    @GET("avatars/")
    Object getAvatarsSuspend(Continuation<? super JSONAPIDocument<List<SAvatar>>> continuation);

    /**
     * Leading slash, so packages resolve from the host root rather than under the base path.
     */
    @GET("/packages/{id}")
    Single<JSONAPIDocument<SPackage>> getPackage(@Path("id") String packageId);

    @GET("/packages/")
    Single<JSONAPIDocument<List<SPackage>>> getPackages();

    @DELETE
    Object removeFromContinueWatching(@Url String url, Continuation<? super Response<Void>> continuation);

    /**
     * Calls with the default arguments filled in for every parameter whose bit is set in the mask;
     * a non-null marker stands for a super call, which is not supported.
     */
    public static final class DefaultArgs {
        /**
         * Mask bits follow parameter order after sonicAPI: showAltId is 1, include 2 and
         * decorators 4. Only bit 4 is acted on, so a set include bit leaves include as passed.
         */
        public static Single<JSONAPIDocument<SVideo>> getActiveVideoForShow$default(SonicAPI sonicAPI, String showAltId, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 4) != 0) {
                    // With mask 4 the caller's decorators value is discarded for this list. With
                    // mask 0 the caller's value is sent, and null drops the decorators query.
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getActiveVideoForShow(showAltId, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getActiveVideoForShow");
        }

        /**
         * alias is bit 1 and decorators bit 2; only decorators has a default.
         */
        public static Single<JSONAPIDocument<SArticle>> getArticle$default(SonicAPI sonicAPI, String alias, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    decorators = "articleBodyRichText.richTextHtml";
                }
                return sonicAPI.getArticle(alias, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getArticle");
        }

        /**
         * channelId is bit 1 and decorators bit 2.
         */
        public static Flowable<JSONAPIDocument<SChannel>> getChannel$default(SonicAPI sonicAPI, String channelId, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getChannel(channelId, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getChannel");
        }

        /**
         * include is bit 2 and decorators bit 4, and each is tested separately. For example, mask
         * 6 replaces both, sending include=default and the list below, while mask 4 keeps the
         * caller's include.
         */
        public static Flowable<JSONAPIDocument<SCollection>> getCollection$default(SonicAPI sonicAPI, String id, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getCollection(id, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollection");
        }

        /**
         * Same defaults as getCollection$default. sort is bit 8 and has no default, so it is
         * passed on as given whatever the mask.
         */
        public static Flowable<JSONAPIDocument<SCollection>> getCollectionByFilters$default(SonicAPI sonicAPI, String id, String include, String decorators, Map sort, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getCollectionByFilters(id, include, decorators, sort);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollectionByFilters");
        }

        /**
         * The continuation comes after decorators and is passed through untouched. The returned
         * Object is the suspend call's result or its suspension marker.
         */
        public static Object getCollectionSuspend$default(SonicAPI sonicAPI, String id, String include, String decorators, Continuation continuation, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getCollectionSuspend(id, include, decorators, continuation);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCollectionSuspend");
        }

        /**
         * Same include and decorators defaults as the collection helpers.
         */
        public static Single<JSONAPIDocument<SLink>> getLink$default(SonicAPI sonicAPI, String alias, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getLink(alias, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getLink");
        }

        /**
         * Bits are videoId 1, collectionId 2, algorithm 4, pageSize 8 and include 0x10. pageSize
         * has no default, so bit 8 passes the caller's value on.
         */
        public static Single<JSONAPIDocument<List<SVideo>>> getNextVideos$default(SonicAPI sonicAPI, String videoId, String collectionId, String algorithm, Integer pageSize, String include, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    // A null default leaves the parameter out of the query rather than sending it
                    // empty.
                    collectionId = null;
                }
                if ((defaultsMask & 4) != 0) {
                    algorithm = null;
                }
                if ((defaultsMask & 0x10) != 0) {
                    // The default include asks for images, show, taxonomy nodes and rating
                    // resources for each recommended video.
                    include = "images,show,taxonomyNodes,taxonomyNodes.images,ratings,ratings.images,ratingDescriptors,ratingDescriptors.images";
                }
                return sonicAPI.getNextVideos(videoId, collectionId, algorithm, pageSize, include);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNextVideos");
        }

        /**
         * Same include and decorators defaults as the collection helpers, applied to a page alias.
         */
        public static Single<JSONAPIDocument<SPage>> getPageByAlias$default(SonicAPI sonicAPI, String alias, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getPageByAlias(alias, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getPageByAlias");
        }

        /**
         * Bits are packageId 1, pricePlanProvider 2, include 4, decorators 8 and
         * multiplePricePlansForProduct 0x10; the two filters have no default.
         */
        public static Single<JSONAPIDocument<List<SProduct>>> getProducts$default(SonicAPI sonicAPI, String packageId, String pricePlanProvider, String include, String decorators, Boolean multiplePricePlansForProduct, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 4) != 0) {
                    include = "package,feature,pricePlan,pricePlan.campaign,pricePlan.body";
                }
                if ((defaultsMask & 8) != 0) {
                    decorators = "body.richTextHtml";
                }
                if ((defaultsMask & 0x10) != 0) {
                    // So by default the query carries multiplePricePlansForProduct=true.
                    multiplePricePlansForProduct = Boolean.TRUE;
                }
                return sonicAPI.getProducts(packageId, pricePlanProvider, include, decorators, multiplePricePlansForProduct);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getProducts");
        }

        /**
         * additionalUrl has no default and is still inserted raw, so the leading-slash rule of
         * getRouteByProvidedURL applies.
         */
        public static Single<JSONAPIDocument<SRoute>> getRouteByProvidedURL$default(SonicAPI sonicAPI, String additionalUrl, String include, String decorators, Map sort, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    include = "default";
                }
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,articleBodyRichText.richTextHtml,isFavorite,playbackAllowed,contentAction";
                }
                return sonicAPI.getRouteByProvidedURL(additionalUrl, include, decorators, sort);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getRouteByProvidedURL");
        }

        /**
         * Bits are query 1, sort 2, pageFilter 4, include 8 and decorators 0x10. Only decorators
         * has a default, so both maps pass through as given.
         */
        public static Flowable<JSONAPIDocument<List<SShow>>> getSearchShowsList$default(SonicAPI sonicAPI, String query, Map sort, Map pageFilter, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 0x10) != 0) {
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getSearchShowsList(query, sort, pageFilter, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchShowsList");
        }

        /**
         * Same bit layout and decorators default as getSearchShowsList$default, with filters in
         * the place of query.
         */
        public static Flowable<JSONAPIDocument<List<SVideo>>> getSearchVideosList$default(SonicAPI sonicAPI, String filters, Map sort, Map pageFilter, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 0x10) != 0) {
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getSearchVideosList(filters, sort, pageFilter, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSearchVideosList");
        }

        /**
         * decorators is bit 4; include has no default.
         */
        public static Single<JSONAPIDocument<SShow>> getShow$default(SonicAPI sonicAPI, String showId, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getShow(showId, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getShow");
        }

        /**
         * include is the only parameter, so its bit is 1. The default asks for the payment method,
         * price plan and product of each subscription.
         */
        public static Single<JSONAPIDocument<List<SSubscription>>> getSubscriptionList$default(SonicAPI sonicAPI, String include, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 1) != 0) {
                    include = "paymentMethod,pricePlan,product";
                }
                return sonicAPI.getSubscriptionList(include);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getSubscriptionList");
        }

        /**
         * decorators is bit 2 and defaults to the same rich-text HTML decorator that
         * getProducts$default uses.
         */
        public static Single<JSONAPIDocument<List<STerm>>> getTerms$default(SonicAPI sonicAPI, String filterKindAlias, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 2) != 0) {
                    decorators = "body.richTextHtml";
                }
                return sonicAPI.getTerms(filterKindAlias, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getTerms");
        }

        /**
         * Same bit layout and decorators default as getShow$default.
         */
        public static Flowable<JSONAPIDocument<SVideo>> getVideo$default(SonicAPI sonicAPI, String videoId, String include, String decorators, int defaultsMask, Object superCallMarker) {
            if (superCallMarker == null) {
                if ((defaultsMask & 4) != 0) {
                    decorators = "viewingHistory,isFavorite,playbackAllowed,ratings,ratings.images,ratingDescriptors,contentAction";
                }
                return sonicAPI.getVideo(videoId, include, decorators);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getVideo");
        }
    }
}
