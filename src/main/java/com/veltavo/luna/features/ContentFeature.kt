/*
 * Gathers content operations behind one object: channels, collections, links, pages, shows,
 * videos, languages, searches, favorites, continue-watching removal and item updates. Each method
 * hands its work to one injected use case. Some methods fix an argument to an empty map or convert
 * results into core models such as Link, Video or Show. Results come back as RxJava Flowable or
 * Single, or from suspend functions for the profile fetch and continue-watching removal. The
 * feature initializes itself during construction, so callers never call initialize, and a later
 * call throws.
 */
package com.veltavo.luna.features

import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.Collection2
import com.veltavo.luna.core.models.data.Language
import com.veltavo.luna.core.models.data.Link
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.Show
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.core.models.data.VideoType
import com.veltavo.luna.domain.usecases.GetChannelUseCase
import com.veltavo.luna.domain.usecases.GetCollectionUseCase
import com.veltavo.luna.domain.usecases.GetLinkUseCase
import com.veltavo.luna.domain.usecases.GetNextVideosUseCase
import com.veltavo.luna.domain.usecases.GetPageFromUrlUseCase
import com.veltavo.luna.domain.usecases.GetPageRefreshStrategyUseCase
import com.veltavo.luna.domain.usecases.GetProfileUseCase
import com.veltavo.luna.domain.usecases.GetShowUseCase
import com.veltavo.luna.domain.usecases.GetVideoUseCase
import com.veltavo.luna.domain.usecases.ItemUpdateModel
import com.veltavo.luna.domain.usecases.PerformRequestUseCase
import com.veltavo.luna.domain.usecases.SearchShowsUseCase
import com.veltavo.luna.domain.usecases.SearchVideosUseCase
import com.veltavo.luna.domain.usecases.SonicUseCase
import com.veltavo.luna.domain.usecases.UpdateItemsUseCase
import com.veltavo.luna.domain.usecases.favorites.AddFavoriteUseCase
import com.veltavo.luna.domain.usecases.favorites.FavoritesUseCases
import com.veltavo.luna.domain.usecases.favorites.RemoveFavoriteUseCase
import com.veltavo.luna.domain.usecases.language.SupportedLanguagesUseCase
import com.veltavo.luna.domain.usecases.user.ShowVideoUseCase
import com.veltavo.luna.domain.usecases.user.SyncUserDataUseCase
import com.veltavo.luna.features.content.ContentViewFactory
import com.veltavo.luna.features.content.ErrorViewInflater
import io.reactivex.Flowable
import io.reactivex.Single
import retrofit2.Response

/**
 * The config type is Unit, so initialization carries no data and only sets isInitialized.
 */
class ContentFeature(
    getCollectionUseCase: GetCollectionUseCase,
    searchVideosUseCase: SearchVideosUseCase,
    searchShowsUseCase: SearchShowsUseCase,
    getSupportedLanguagesUseCase: SupportedLanguagesUseCase,
    addFavoriteUseCase: AddFavoriteUseCase,
    getFavoritesUseCase: FavoritesUseCases,
    removeFavoritesUseCase: RemoveFavoriteUseCase,
    getNextVideosUseCase: GetNextVideosUseCase,
    updateItemsUseCase: UpdateItemsUseCase,
    getShowUseCase: GetShowUseCase,
    getVideoUseCase: GetVideoUseCase,
    getChannelUseCase: GetChannelUseCase,
    getFirstVideoForShowUseCase: SyncUserDataUseCase,
    getShowRouteUrlUseCase: SonicUseCase,
    getLinkUseCase: GetLinkUseCase,
    getPageFromUrlUseCase: GetPageFromUrlUseCase,
    getActiveVideoForShowUseCase: ShowVideoUseCase,
    getPageRefreshStrategyUseCase: GetPageRefreshStrategyUseCase,
    contentRestrictionLevelsUseCase: GetProfileUseCase,
    removeFromContinueWatchingUseCase: PerformRequestUseCase
) : BaseFeature<Unit>() {
    private val collectionUseCase: GetCollectionUseCase = getCollectionUseCase
    private val searchVideosUseCase: SearchVideosUseCase = searchVideosUseCase
    private val searchShowsUseCase: SearchShowsUseCase = searchShowsUseCase
    private val supportedLanguagesUseCase: SupportedLanguagesUseCase = getSupportedLanguagesUseCase
    private val addFavoriteUseCase: AddFavoriteUseCase = addFavoriteUseCase
    private val removeFavoriteUseCase: RemoveFavoriteUseCase = removeFavoritesUseCase
    private val updateItemsUseCase: UpdateItemsUseCase = updateItemsUseCase
    private val getShowUseCase: GetShowUseCase = getShowUseCase
    private val getVideoUseCase: GetVideoUseCase = getVideoUseCase
    private val channelUseCase: GetChannelUseCase = getChannelUseCase
    private val linkUseCase: GetLinkUseCase = getLinkUseCase
    private val pageFromUrlUseCase: GetPageFromUrlUseCase = getPageFromUrlUseCase
    private val contentRestrictionLevelsUseCase: GetProfileUseCase = contentRestrictionLevelsUseCase
    private val removeFromContinueWatchingUseCase: PerformRequestUseCase = removeFromContinueWatchingUseCase

    /**
     * Starts as an ErrorViewInflater; the setter is public, so any holder of this feature can swap
     * in another ContentViewFactory.
     */
    var contentState: ContentViewFactory = ErrorViewInflater()

    /**
     * Runs in the constructor, so isInitialized is already true when construction returns; calling
     * initialize again raises IllegalStateException from BaseFeature.
     */
    init {
        initialize(Unit)
    }

    fun addFavorite(favoriteType: VideoType, id: String) =
        addFavoriteUseCase.addFavorite(favoriteType, id)

    fun getChannel(channelId: String): Flowable<Channel> =
        channelUseCase.getChannel(channelId)

    /**
     * Always passes an empty filter map, so callers get the collection for the alias with no
     * filters applied.
     */
    fun getCollection(alias: String): Flowable<Collection2> =
        collectionUseCase.getCollectionWithFilters(alias, emptyMap())

    suspend fun getContentRestrictionLevels() =
        contentRestrictionLevelsUseCase.fetchProfile()

    /**
     * Each sonic link emitted by the use case is turned into a core Link before reaching the
     * caller.
     */
    fun getLinkByAlias(alias: String): Single<Link> =
        linkUseCase.getLinkByAlias(alias).map { Link.fromSonicLink(it) }

    /**
     * The second argument is always an empty map, so no extra parameters go with the page request.
     */
    fun getPageFromUrl(url: String): Single<Page> =
        pageFromUrlUseCase.getPage(url, emptyMap())

    fun getShow(showId: String) =
        getShowUseCase.getShow(showId)

    fun getSupportedLanguages(): Single<List<Language>> =
        supportedLanguagesUseCase.getSupportedLanguages()

    /**
     * Wraps the use case result in a core Video through Video.create.
     */
    fun getVideo(videoId: String) =
        getVideoUseCase.getVideo(videoId).map { Video.create(it) }

    fun removeFavorite(favoriteType: VideoType, id: String) =
        removeFavoriteUseCase.removeFavorite(favoriteType, id)

    /**
     * Suspends until the request finishes and returns the Retrofit Response unchanged, with no
     * status check made here.
     */
    suspend fun removeFromContinueWatching(id: String): Response<Void> {
        return removeFromContinueWatchingUseCase.performRequest(id)
    }

    /**
     * Flattens each emitted list into single shows and converts each one with Show.fromShow; a
     * null result hits !! and the stream fails with a NullPointerException. toList waits for the
     * upstream to complete and then emits one combined list, so upstream lists [a, b] then [c]
     * arrive as one list of three shows. If the upstream never completes, nothing is emitted.
     */
    fun searchShows(query: String, sortList: List<String> = emptyList(), filters: Map<String, String> = emptyMap()): Flowable<List<Show>> =
        searchShowsUseCase.searchShows(query, sortList, filters).flatMapIterable { list -> list }.map { show -> Show.fromShow(show)!! }.toList().toFlowable()

    /**
     * Flattens and collects like searchShows, converting each item with Video.create instead.
     */
    fun searchVideos(query: String, sortList: List<String> = emptyList(), filters: Map<String, String> = emptyMap()): Flowable<List<Video>> =
        searchVideosUseCase.searchVideos(query, sortList, filters).flatMapIterable { list -> list }.map { video -> Video.create(video) }.toList().toFlowable()

    /**
     * Copies the varargs into a list and publishes them in one call; calling with no arguments
     * publishes an empty list.
     */
    fun updateItems(vararg itemUpdateModel: ItemUpdateModel) {
        updateItemsUseCase.publishUpdates(itemUpdateModel.toList())
    }
}
