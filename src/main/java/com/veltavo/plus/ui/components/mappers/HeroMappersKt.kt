/*
 * Turns CMS collection items into the hero, player-hero and list models that the UI renders. Most
 * mapping entry points are function-typed values, and each one only forwards its arguments to a
 * mapper class. The builders each handle one kind of item: channel, image tile, link or season,
 * show with an active video, and taxonomy. They all share the same helpers for display names,
 * genre lines, badges and HeroState selection. Apart from the lazily created defaultModel, nothing
 * here holds state, so the builders can be called in any order.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.core.models.data.AvailabilityWindow
import com.veltavo.luna.core.models.data.Channel
import com.veltavo.luna.core.models.data.ContentRating2
import com.veltavo.luna.core.models.data.Rating
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.core.models.data.Image
import com.veltavo.luna.core.models.data.SingletonParcelable
import com.veltavo.luna.core.models.data.Video
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.utils.hasText
import com.veltavo.plus.cms.video.domain.models.VideoType
import com.veltavo.plus.common.extensions.getCombinedItems
import com.veltavo.plus.common.jip.JipChannel
import com.veltavo.plus.extensions.formatFullName
import com.veltavo.plus.extensions.formatVideoFullName
import com.veltavo.plus.presentation.utils.getProgressPercent
import com.veltavo.plus.extensions.isInProgress
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.heroes.models.GenresState
import com.veltavo.plus.presentation.heroes.models.HeroButtonStyle
import com.veltavo.plus.presentation.heroes.models.HeroDisplayMode
import com.veltavo.plus.presentation.heroes.models.HeroModel
import com.veltavo.plus.presentation.heroes.models.HeroModelImage
import com.veltavo.plus.presentation.heroes.models.HeroModelInfo
import com.veltavo.plus.presentation.heroes.models.HeroState
import com.veltavo.plus.presentation.items.models.HeroAvailabilityMessage
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.presentation.list.models.ListLinkModel
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.list.models.ListTaxonomyModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.getHeroImageUrl
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.presentation.video.models.VideoAvailabilityWindow
import com.veltavo.plus.ui.components.models.ChannelItemModel
import com.veltavo.plus.ui.components.models.ItemDetailHeroModel
import com.veltavo.plus.ui.components.models.PlayerHeroModel
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.plus.ui.components.utils.EventsLocationData
import com.veltavo.plus.ui.components.utils.findAlternate
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findCoverArtworkHorizontal
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.findLogoGrayscale
import com.veltavo.plus.ui.components.utils.findPoster
import com.veltavo.plus.ui.components.utils.formatLabel
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.getImageList
import timber.log.Timber

/**
 * Kept as a function value so it can be passed wherever a (ComponentRenderer) -> List<HeroModel>
 * is expected; each call builds a new HeroModelsMapper result from the renderer.
 */
public val heroesListMapper: (renderer: ComponentRenderer) -> List<HeroModel> =
    { renderer -> HeroModelsMapper(renderer) }

/**
 * The result is nullable, so callers must handle the case where HeroContentItemMapper yields no
 * detail hero for the item.
 */
public val eventMapper: (item: CollectionItem, eventsLocationData: EventsLocationData) -> ItemDetailHeroModel? =
    { item, eventsLocationData ->
        HeroContentItemMapper(
            item,
            eventsLocationData,
        )
    }

/**
 * includePlaylistHeroImage is passed straight through to ImageMapper, and the mapped Image may be
 * null.
 */
public val creditMapper: (renderer: ComponentRenderer, item: CollectionItem, includePlaylistHeroImage: Boolean) -> Image? =
    { renderer, item, includePlaylistHeroImage ->
        ImageMapper(renderer, item, includePlaylistHeroImage)
    }

/**
 * Unlike the list mappers below, this mapper takes no renderer or position, and its result may be
 * null.
 */
public val componentMapper: (item: CollectionItem) -> ChannelItemModel? =
    { ChannelItemMapper(it) }

/**
 * The pos argument is forwarded unchanged to ListShowModelMapper; the list mappers below share
 * this same (item, renderer, position) shape.
 */
public val listItemMapper: (item: CollectionItem, t: ComponentRenderer, pos: Int) -> ListShowModel? =
    { item, t, pos ->
        ListShowModelMapper(item, t, pos)
    }

/**
 * Created on first read through the lazy delegate; every later read returns that same instance.
 */
val defaultModel: VideoCardModelMapper by lazy(KoinServiceProvider)

public val videoMapper: (item: CollectionItem, t: ComponentRenderer, pos: Int) -> ListVideoModel =
    { item, t, pos ->
        ListVideoMapper(item, t, pos)
    }

public val listCardMapper: (item: CollectionItem, t: ComponentRenderer, pos: Int) -> ListLinkModel =
    { item, t, pos -> ListLinkMapper(item, t, pos) }

/**
 * Although it is named listBadgeMapper, it returns a ListChannelItem produced by
 * ListItemDispatcher.
 */
public val listBadgeMapper: (item: CollectionItem, t: ComponentRenderer, pos: Int) -> ListChannelItem =
    { item, t, pos ->
        ListItemDispatcher(item, t, pos)
    }

public val listTileMapper: (item: CollectionItem, t: ComponentRenderer, pos: Int) -> ListTaxonomyModel =
    { item, t, pos ->
        ListTileMapper(item, t, pos)
    }

/**
 * Maps a bare Video rather than a CollectionItem, so no renderer options or position reach
 * VideoModelMapper.
 */
public val videoDetailMapper: (v: Video) -> ListVideoModel =
    { v ->
        VideoModelMapper(v)
    }

public val listModelMapper: (item: CollectionItem, t: ComponentRenderer) -> ListChannelModel =
    { item, t -> ListItemMapper(item, t) }

public val cardMapper: (availabilityWindow: AvailabilityWindow) -> VideoAvailabilityWindow =
    { availabilityWindow -> VideoWindowMapper(availabilityWindow) }

public val presentationMapper: (component: ComponentRenderer) -> PlaylistModel =
    { component -> PlaylistMapper(component) }

/**
 * Returns the receiver when it has non-blank text, otherwise the default, and "" when the default
 * is null too, so the result is never null. Example: "  ".firstNonBlank("Featured") gives
 * "Featured", and null.firstNonBlank(null) gives "".
 */
private fun String?.firstNonBlank(default: String?): String? =
    if (isNullOrBlank()) default ?: "" else this

/**
 * Only the show's first availability message is used. The result is null when the item has no show
 * or the messaging list is null or empty. A message whose image list is empty gets "" as its image
 * source.
 */
public fun getPrimaryCredit(item: CollectionItem): HeroAvailabilityMessage? = item.show?.availabilityMessaging
    ?.firstOrNull()
    ?.let {
        HeroAvailabilityMessage(
            it.name,
            it.images.firstOrNull()?.src ?: "",
        )
    }

/**
 * String?.toBoolean() is true only for "true" in any letter case, so a missing useShowArt option
 * counts as false. Show art is used only when that option is set and the caller also asks for
 * landscape; in every other case the item's own imageUrl is returned.
 */
fun CollectionItem.resolveArtTitle(
    renderer: ComponentRenderer,
    useLandscape: Boolean,
): String? = renderer.options["useShowArt"].toBoolean().let { useShowArt ->
    if (useShowArt && useLandscape) {
        // Tries the horizontal cover artwork of the video's show first, then its default image,
        // then "", so this branch never returns null.
        video?.show?.images.findCoverArtworkHorizontal()?.src
            ?: (video?.show?.images.findDefault()?.src ?: "")
    } else {
        imageUrl
    }
}

/**
 * Joins at most the first two genre names with a bullet that has two spaces on each side. For
 * example, Drama, Crime and Thriller give "Drama  •  Crime". The third argument is only passed
 * through; buildVideoHeroModel passes its isPlaybackAllowed value in that position.
 */
public fun getGenresModel(item: CollectionItem, style: HeroButtonStyle?, mIsTablet: Boolean): GenresState {
    val genresString = item.show?.genresTaxonomy
        ?.map { it.name }
        .orEmpty()
        .take(2)
        .joinToString("  •  ")
    val isInProgress = item.show?.activeVideoForShow.isInProgress
    // An empty GenresState is returned when there are no genres, or when the show's active video
    // is in progress and the style is anything other than PRIMARY, including null.
    return if (genresString.isEmpty() || (isInProgress && style != HeroButtonStyle.PRIMARY)) {
        GenresState()
    } else {
        GenresState(genresString, mIsTablet)
    }
}

/**
 * Yields a UhdBadge carrying the show's default image-list URL when one exists, and otherwise the
 * shared SimpleBadge instance.
 */
fun CollectionItem.getBadgeModel(): Badge =
    show?.getImageList().getDefaultUrl()
        ?.let { url -> Badge.UhdBadge(url) }
        ?: Badge.SimpleBadge.instance

/**
 * Names come in a fixed order: combined items, then events, then competitions, then teams.
 * Duplicates are kept.
 */
fun Video.getAllCreditNames(): List<String> = getCombinedItems().map { it.name }
    .asSequence()
    .plus(events.map { it.name }.asSequence())
    .plus(competitions.map { it.name }.asSequence())
    .plus(teams.map { it.name }.asSequence())
    .toList()

/**
 * Works like getGenresModel but reads the item's own video taxonomy, and hides the line whenever
 * that video is in progress, whatever the style.
 */
public fun getSubtitleModel(item: CollectionItem, mIsTablet: Boolean): GenresState {
    val genresString = item.video
        ?.genresTaxonomy
        ?.map { it.name }
        .orEmpty()
        .take(2)
        .joinToString("  •  ")

    val isInProgress = item.video.isInProgress
    return if (genresString.isEmpty() || isInProgress) {
        GenresState()
    } else {
        GenresState(genresString, mIsTablet)
    }
}

/**
 * For channel items this is true only when a JIP channel exists for the channel and it has a
 * grayscale logo with text. For every other kind it checks whether the show has a logo with text.
 */
private fun CollectionItem.isLocked(): Boolean =
    if (resolveKind is CollectionType.Channel) {
        if (JipChannel.hasJipChannelForModel(channel)) {
            channel?.images?.findLogoGrayscale()?.src.hasText()
        } else {
            false
        }
    } else {
        show?.images.findLogo()?.src.hasText()
    }

/**
 * All three conditions must hold: the allowRemoval option reads as "true", the item's links map
 * has a "delete" entry, and the view is full screen.
 */
fun CollectionItem.isRemovable(
    component: ComponentRenderer,
    isFullScreen: Boolean,
): Boolean =
    component.options["allowRemoval"].toBoolean() &&
        links?.get("delete") != null && isFullScreen

/**
 * Builds the hero for a channel item, with the type fixed to Channel and empty V2 ratings. For the
 * TV image, the item's own default image wins over the channel's. actionType is Idle for JIP
 * channels and Error otherwise, through resolveJipType.
 */
public fun buildPrimaryHeroModel(
    item: CollectionItem,
    style: HeroButtonStyle?,
    eventsLocationData: EventsLocationData,
    isFullscreenTemplate: Boolean,
): HeroModel =
    HeroModel(
        collectionId = item.channel?.id ?: "",
        parentCollectionId = item.parentCollectionId ?: "",
        type = CollectionType.Channel,
        tabletImage = item.channel?.images?.findDefault()?.src ?: "",
        tvImage = item.images.findDefault()?.src
            ?: item.channel?.images?.findDefault()?.src
            ?: "",
        heroImage = HeroModelImage.create(
            when (style) {
                // INLINE, PRIMARY and TERTIARY use the channel's cover artwork; every other style,
                // including null, uses its default image.
                HeroButtonStyle.INLINE,
                HeroButtonStyle.PRIMARY,
                HeroButtonStyle.TERTIARY,
                -> item.channel?.images?.findCoverArtwork()
                else -> item.channel?.images.findDefault()
            },
        ),
        networkLogo = item.channel?.images?.findLogoGrayscale()?.src ?: "",
        heroInfo = HeroModelInfo(
            title = item.resolveDisplayName(),
            titleLogo = if (JipChannel.hasJipChannelForModel(item.channel)) {
                // JIP channels show the full logo, while other channels fall back to the grayscale
                // logo.
                item.channel?.images.findLogo()?.src ?: ""
            } else {
                item.channel?.images.findLogoGrayscale()?.src ?: ""
            },
            subtitle = item.channel?.description ?: "",
        ),
        secondaryTitle = item.channel?.formatFullName() ?: "",
        tuneInInfo = item.secondaryTitle ?: "",
        images = item.channel?.images.orEmpty(),
        id = item.id ?: "",
        showId = item.show?.alternateId ?: "",
        actionType = item.channel.resolveJipType(),
        titleType = HeroDisplayMode.ModeThree,
        locationContainer = eventsLocationData.locationContainer,
        parentName = eventsLocationData.name,
        isJIPChannel = JipChannel.hasJipChannelForModel(item.channel),
        isLiveVideo = item.video?.isLive ?: false,
        uhdBadgeState = Badge.SimpleBadge.instance,
        ratingsDataV1 = RatingsDataV1(
            item.channel?.contentRatings,
            item.channel?.contentDescriptors,
        ),
        ratingsDataV2 = RatingsDataV2(
            emptyList(),
            emptyList(),
        ),
        isNetworkLogoVisible = true,
        ctaClickItem = item,
        template = style,
        collectionItem = item,
    )

/**
 * Builds the hero for an image item, using the item's single image for the tablet, TV and hero
 * slots. An empty or blank title falls back to renderer.displayTitle, and an empty or blank
 * description falls back to renderer.displayName. For example, a blank title with displayTitle
 * "Featured" gives "Featured". The state is always Idle and there is no CTA arrow.
 */
fun buildTileHeroModel(
    renderer: ComponentRenderer,
    item: CollectionItem,
    style: HeroButtonStyle?,
    locationData: EventsLocationData,
    isFullscreen: Boolean,
): HeroModel {
    return HeroModel(
        collectionId = item.key ?: "",
        parentCollectionId = item.parentCollectionId ?: "",
        type = CollectionType.Image,
        tabletImage = item.image?.src ?: "",
        tvImage = item.image?.src ?: "",
        heroImage = HeroModelImage.create(item.image),
        images = emptyList(),
        heroInfo = HeroModelInfo(
            title = item.title.firstNonBlank(renderer.displayTitle).orEmpty(),
            subtitle = item.description.firstNonBlank(renderer.displayName).orEmpty(),
        ),
        actionType = HeroState.IdleHeroState,
        titleType = HeroDisplayMode.ModeTwo,
        id = item.id.orEmpty(),
        secondaryTitle = item.channel?.formatFullName() ?: "",
        ctaHasArrowIcon = false,
        template = style,
        locationContainer = locationData.locationContainer,
        parentName = locationData.name,
        uhdBadgeState = Badge.SimpleBadge.instance,
        ratingsDataV1 = RatingsDataV1(
            item.channel?.contentRatings,
            item.channel?.contentDescriptors,
        ),
        ratingsDataV2 = RatingsDataV2(
            emptyList(),
            emptyList(),
        ),
        collectionItem = item,
    )
}

/**
 * Builds the hero for a link or season item from the link's images, using the alternate image as
 * the hero picture. The subtitle takes the item description first, then the link description, then
 * the slug. actionType comes from resolveHeroStyle, and tuneInInfo is always blank.
 */
fun CollectionItem.buildSeasonHeroModel(
    style: HeroButtonStyle?,
    locationData: EventsLocationData,
    isFullscreenTemplate: Boolean,
): HeroModel {
    return HeroModel(
        collectionId = key ?: "",
        parentCollectionId = parentCollectionId ?: "",
        type = resolveKind,
        tabletImage = link?.images.findDefault()?.src ?: "",
        tvImage = link?.images.findDefault()?.src ?: "",
        heroImage = HeroModelImage.create(
            link?.images?.findAlternate(),
        ),
        images = images,
        heroInfo = HeroModelInfo(
            title = resolveDisplayName(),
            subtitle = description ?: link?.description ?: slug,
        ),
        actionType = style.resolveHeroStyle(),
        tuneInInfo = "",
        secondaryTitle = channel?.formatFullName() ?: "",
        ctaClickItem = this,
        id = id.orEmpty(),
        template = style,
        locationContainer = locationData.locationContainer,
        parentName = locationData.name,
        uhdBadgeState = Badge.SimpleBadge.instance,
        ratingsDataV1 = RatingsDataV1(
            channel?.contentRatings,
            channel?.contentDescriptors,
        ),
        ratingsDataV2 = RatingsDataV2(
            emptyList(),
            emptyList(),
        ),
        collectionItem = this,
    )
}

/**
 * Builds the hero for a show item around the show's active video. That video supplies the episode
 * title, ratings, progress and, for the SECONDARY style, the collection id and CTA target.
 */
fun CollectionItem.buildVideoHeroModel(
    style: HeroButtonStyle?,
    locationData: EventsLocationData,
    isFullscreenTemplate: Boolean,
): HeroModel {
    // May be null; every use below falls back to a default such as 0, false or "" when there is no
    // active video.
    val heroVideo = show?.activeVideoForShow
    val supportsSecondStyle = isCompactSecondary(style)
    // The compact secondary layout describes the current episode, while every other layout
    // describes the show itself.
    val baseChannelDescription = if (supportsSecondStyle) {
        heroVideo?.description
    } else {
        show?.description
    }

    // Read only when deciding whether the CTA shows an arrow icon.
    val hasJipChannel = JipChannel.hasJipChannelForVideo(show)

    // Always false in the compact secondary layout. Otherwise it is true only when the show has no
    // availability messaging, whether that list is null or empty.
    val isPlaybackAllowed = if (supportsSecondStyle) {
        false
    } else {
        show?.availabilityMessaging.isNullOrEmpty()
    }

    val channelName = show?.primaryChannel?.name ?: ""
    // The logo is chosen from the primary channel's images, keyed by the style's value, with ""
    // used when the style is null.
    val channelLogo = getHeroImageUrl(
        style?.value ?: "",
        show?.primaryChannel?.images.orEmpty(),
    )

    return HeroModel(
        collectionId = when (style) {
            HeroButtonStyle.SECONDARY -> heroVideo?.id
            else -> key
        } ?: "",
        parentCollectionId = parentCollectionId ?: "",
        type = resolveKind,
        tabletImage = show?.images.findDefault()?.src ?: "",
        tvImage = show?.images.findDefault()?.src ?: "",
        heroImage = HeroModelImage.create(
            when (style) {
                // INLINE and SECONDARY use cover artwork, PRIMARY and TERTIARY use the poster, and
                // any other style uses the default image.
                HeroButtonStyle.INLINE,
                HeroButtonStyle.SECONDARY,
                -> show?.images?.findCoverArtwork()
                HeroButtonStyle.PRIMARY,
                HeroButtonStyle.TERTIARY,
                -> show?.images?.findPoster()
                else -> show?.images.findDefault()
            },
        ),
        images = video?.images,
        heroInfo = HeroModelInfo(
            title = resolveDisplayName(),
            titleLogo = show?.images.findLogo()?.src ?: "",
            episodeTitle = heroVideo?.name,
            subtitle = baseChannelDescription ?: "",
            ratingsDataV1 = RatingsDataV1(
                heroVideo?.contentRatings,
                heroVideo?.contentDescriptors,
            ),
            ratingsDataV2 = RatingsDataV2(
                heroVideo?.ratings,
                heroVideo?.ratingDescriptors,
            ),
        ),
        actionType = style.resolveHeroDisplay(heroVideo),
        tuneInInfo = getSubtitleText(),
        networkLogo = channelLogo,
        secondaryTitle = show?.formatLabel(),
        isNetworkLogoVisible = style == HeroButtonStyle.SECONDARY,
        videoViewedPercent = if (style == HeroButtonStyle.SECONDARY && heroVideo != null) {
            // The progress percentage is filled in only for SECONDARY with an active video; every
            // other case reports 0.
            heroVideo.getProgressPercent()
        } else {
            0
        },
        videoViewedBarIsVisible = style == HeroButtonStyle.SECONDARY && heroVideo.isInProgress,
        isFavorite = show?.isFavorite ?: false,
        seasonNumber = heroVideo?.seasonNumber ?: 0,
        episodeNumber = heroVideo?.episodeNumber ?: 0,
        showId = show?.alternateId,
        // the secondary style plays the show's active video instead of the item itself
        ctaClickItem = (if (style == HeroButtonStyle.SECONDARY) null else this) ?: heroVideo,
        ctaHasArrowIcon = !hasJipChannel || style != HeroButtonStyle.SECONDARY,
        template = style,
        isEpisodeStarted = heroVideo != null && heroVideo.isInProgress,
        id = id.orEmpty(),
        genresState = getGenresModel(this, style, isPlaybackAllowed),
        uhdLabelImages = show?.getImageList().getDefaultUrl() ?: "",
        uhdBadgeState = getBadgeModel(),
        locationContainer = locationData.locationContainer,
        parentName = locationData.name,
        heroAvailabilityMessage = getPrimaryCredit(this),
        hasActiveVideo = heroVideo != null,
        ratingsDataV1 = RatingsDataV1(
            show?.contentRatings,
            show?.contentDescriptors,
        ),
        ratingsDataV2 = RatingsDataV2(
            show?.ratings?.map {
                // Pictorial ratings keep their image, system and code, and Textual ratings keep
                // their system and code. Any other Rating subtype becomes UnratedRating. A null
                // ratings list stays null.
                when (it) {
                    is Rating.Pictorial -> ContentRating2.Pictorial(it.image, it.system, it.code)
                    is Rating.Textual -> ContentRating2.Textual(it.system, it.code)
                    else -> ContentRating2.UnratedRating
                }
            },
            show?.ratingDescriptors?.filterNotNull(),
        ),
        collectionItem = this,
        networkLogoName = channelName,
    )
}

/**
 * Builds the hero for a taxonomy item from its taxonomy node, with the type fixed to Taxonomy. For
 * the TV image, the item's own default image wins over the node's. The title is item.name as it
 * is, with no fallback.
 */
public fun buildCreditHeroModel(
    item: CollectionItem,
    style: HeroButtonStyle?,
    eventsLocationData: EventsLocationData,
): HeroModel {
    return HeroModel(
        collectionId = item.taxonomyNode?.id ?: "",
        parentCollectionId = item.parentCollectionId ?: "",
        type = CollectionType.Taxonomy,
        tabletImage = item.taxonomyNode?.images?.findDefault()?.src ?: "",
        tvImage = item.images.findDefault()?.src
            ?: item.taxonomyNode?.images?.findDefault()?.src
            ?: "",
        heroImage = HeroModelImage.create(
            item.taxonomyNode?.images.findDefault(),
        ),
        images = item.taxonomyNode?.images.orEmpty(),
        heroInfo = HeroModelInfo(
            title = item.name,
            titleLogo = item.taxonomyNode?.images.findLogo()?.src ?: "",
            subtitle = item.taxonomyNode?.description ?: "",
        ),
        tuneInInfo = item.secondaryTitle ?: "",
        template = style,
        id = item.id ?: "",
        locationContainer = eventsLocationData.locationContainer,
        parentName = eventsLocationData.name,
        collectionItem = item,
    )
}

/**
 * Both conditions must hold: the channel of the first component item has a JIP channel, and the
 * template's component id contains "playlist", matched case-sensitively.
 */
fun ComponentTemplate.isPlaylistPage(): Boolean {
    val isJipChannel = JipChannel.hasJipChannelForModel(componentItems.firstOrNull()?.channel)
    val isPlaylist = templateData?.component?.id?.contains("playlist") == true
    return isPlaylist && isJipChannel
}

/**
 * This is true only for the SECONDARY style when the show has an active video with a non-empty
 * name, and only if that video is not an untouched first episode. A missing episode or season
 * number counts as 1. For example, S1E1 at 0% and not in progress gives false, S1E1 in progress
 * gives true, and S2E3 gives true.
 */
private fun CollectionItem.isCompactSecondary(style: HeroButtonStyle?): Boolean {
    if (style != HeroButtonStyle.SECONDARY) {
        return false
    }
    val video = show?.activeVideoForShow ?: return false
    return if (!video.name.isNullOrEmpty()) {
        !(
            (video.episodeNumber ?: 1) <= 1 &&
                (video.seasonNumber ?: 1) <= 1 &&
                video.getProgressPercent() <= 97 &&
                !video.isInProgress
            )
    } else {
        false
    }
}

/**
 * When the item has no channel, the item type is logged through logNullError and null is returned.
 * The mobile image prefers the item's default over the channel's, and the title logo prefers
 * grayscale over full color. playbackAllowed must be exactly true, so null counts as false, and a
 * null pos gives a height of 0.
 */
public fun CollectionItem.toPlayerHeroModel(pos: Int? = null): PlayerHeroModel? =
    channel?.let { channel ->
        PlayerHeroModel(
            channel = channel,
            title = channel.name ?: "",
            mobileImage = images.findDefault()?.src
                ?: channel.images.findDefault()?.src
                ?: "",
            tabletImage = channel.images.findCoverArtwork()?.src ?: "",
            tvImage = channel.images.findDefault()?.src ?: "",
            titleLogo = channel.images.findLogoGrayscale()?.src
                ?: channel.images.findLogo()?.src
                ?: "",
            isPlayBackAllowed = channel.playbackAllowed == true,
            isLiveContent = JipChannel.hasJipChannelForModel(channel),
            collapsedHeight = pos ?: 0,
        )
    } ?: logNullError(resolveKind, "PlayerHeroModel")

/**
 * Logs an InvalidItemTypeException at error level and returns null. Because it is generic, it can
 * sit on the right of an elvis operator for any nullable result type.
 */
fun <T : Any?> logNullError(itemType: CollectionType, name: String): T? {
    Timber.e(InvalidItemTypeException(itemType, name))
    return null
}

/**
 * For mappers that must return a model: an item of a kind they don't map is an error.
 */
fun unsupportedKind(itemType: CollectionType, name: String): Nothing = throw InvalidItemTypeException(itemType, name)

/**
 * Returns null when there is no show. Otherwise a non-empty secondaryTitle wins, then the first
 * two genres joined by a bullet with a single space on each side, then the only genre, and finally
 * null when there are no genres.
 */
private fun CollectionItem.getSubtitleText(): String? =
    show?.let { currentShow ->
        if (!secondaryTitle.isNullOrEmpty()) {
            secondaryTitle
        } else if (currentShow.genresTaxonomy.size >= 2) {
            currentShow.genresTaxonomy.first().name + " • " + currentShow.genresTaxonomy[1].name
        } else {
            currentShow.genresTaxonomy.firstOrNull()?.name
        }
    }

/**
 * INLINE and PRIMARY give ErrorHeroState; every other style, including null, gives
 * HiddenHeroState.
 */
private fun HeroButtonStyle?.resolveHeroStyle(): HeroState =
    when (this) {
        HeroButtonStyle.INLINE,
        HeroButtonStyle.PRIMARY,
        -> HeroState.ErrorHeroState
        else -> HeroState.HiddenHeroState
    }

/**
 * A channel with a JIP channel gives Idle, and every other channel, null included, gives Error.
 */
private fun Channel?.resolveJipType(): HeroState =
    if (JipChannel.hasJipChannelForModel(this)) {
        HeroState.IdleHeroState
    } else {
        HeroState.ErrorHeroState
    }

/**
 * Only SECONDARY separates its states, giving Idle for a video that is not in progress and Loading
 * for one in progress. Every other style gives Error. A null video is passed straight to
 * isInProgress.
 */
private fun HeroButtonStyle?.resolveHeroDisplay(video: Video?): HeroState =
    if (this == HeroButtonStyle.SECONDARY && !video.isInProgress) {
        HeroState.IdleHeroState
    } else if (this == HeroButtonStyle.SECONDARY && video.isInProgress) {
        HeroState.LoadingHeroState
    } else {
        HeroState.ErrorHeroState
    }

/**
 * PRIMARY and INLINE always give Idle. Any other style gives Loading while the video is in
 * progress and Content otherwise.
 */
fun resolveTileHeroStyle(style: HeroButtonStyle?, video: Video?): HeroState =
    if (style == HeroButtonStyle.PRIMARY || style == HeroButtonStyle.INLINE) {
        HeroState.IdleHeroState
    } else {
        if (video.isInProgress) HeroState.LoadingHeroState else HeroState.ContentHeroState
    }

/**
 * A clip is titled with its own video name. Any other video uses its show's name, and when that is
 * missing the item title is used.
 */
private val CollectionItem.videoCardDisplayTitle: String?
    get() {
        val video = video
        return if (video?.videoType == VideoType.CLIP.code) {
            video?.name
        } else {
            video?.show?.name ?: title
        }
    }

/**
 * For each supported kind, the item title wins when it has text; otherwise the name of the linked
 * video, show or channel is used, and for links the link title comes before the link name. Other
 * kinds give "", and orEmpty makes sure the result is never null.
 */
public fun CollectionItem.resolveDisplayName(): String =
    when (resolveKind) {
        is CollectionType.Video -> title.takeIf { it.hasText() } ?: video?.name
        is CollectionType.Link -> title.takeIf { it.hasText() } ?: link?.title ?: link?.name
        is CollectionType.Show -> title.takeIf { it.hasText() } ?: show?.name
        is CollectionType.Channel -> title.takeIf { it.hasText() } ?: channel?.name
        else -> ""
    }.orEmpty()
