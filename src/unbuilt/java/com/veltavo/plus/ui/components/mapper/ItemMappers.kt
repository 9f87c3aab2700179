/*
 * Turns CollectionItems into list models for rendering: itemMapper picks a mapper by the item's
 * resolved kind. Shows are built field by field in listItemMapper, and videos go to a
 * VideoCardModelMapper fetched lazily from Koin. tabbedContentFilter separately checks whether a
 * renderer's page holds a tabbed-content component. The mappers keep no state between calls except
 * the lazily resolved video mapper, which every videoMapper call shares.
 */
package com.veltavo.plus.ui.components.mapper

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.Kind
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.domain.Product
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.presentation.badges.models.Badge
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel
import com.veltavo.plus.presentation.ratings.models.RatingsDataV1
import com.veltavo.plus.presentation.ratings.models.RatingsDataV2
import com.veltavo.plus.presentation.utils.ContentUtils
import com.veltavo.plus.presentation.video.models.ListVideoModel
import com.veltavo.plus.ui.components.mappers.InvalidItemTypeException
import com.veltavo.plus.ui.components.mappers.VideoCardModelMapper
import com.veltavo.plus.ui.components.mappers.getListCardMapper
import com.veltavo.plus.ui.components.mappers.getListModelMapper
import com.veltavo.plus.ui.components.mappers.getListTileMapper
import com.veltavo.plus.ui.components.mappers.getPrimaryCredit
import com.veltavo.plus.ui.components.models.PlanAtomModel
import com.veltavo.plus.ui.components.utils.findDefault
import com.veltavo.plus.ui.components.utils.findLogo
import com.veltavo.plus.ui.components.utils.formatLabel
import com.veltavo.plus.ui.components.utils.getDefaultUrl
import com.veltavo.plus.ui.components.utils.getImageList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

// Resolved through Koin on first use
private val defaultMapper: VideoCardModelMapper by lazy {
    // The anonymous KoinComponent exists only to reach inject(). Because of the lazy wrapper, the
    // lookup runs on the first videoMapper call, so Koin must be started by then, and later calls
    // reuse the same mapper.
    object : KoinComponent {
        val mapper: VideoCardModelMapper by inject()
    }.mapper
}

/**
 * Shows go to listItemMapper and videos to videoMapper. List cards, models and tiles go to mappers
 * fetched from their getters on each call, and the card and tile mappers receive 0 as their third
 * argument. Any other kind throws InvalidItemTypeException, so callers must pass only these five
 * kinds.
 */
val itemMapper: (item: CollectionItem, rendererInstance: ComponentRenderer) -> ListChannelItem =
    { item: CollectionItem, rendererInstance: ComponentRenderer ->

        when (item.resolveKind()) {
            is Kind.Show -> listItemMapper(item, rendererInstance)
            is Kind.Video -> videoMapper(item, rendererInstance)
            is Kind.ListCard -> getListCardMapper()(item, rendererInstance, 0)
            is Kind.ListModel -> getListModelMapper()(item, rendererInstance)
            is Kind.ListTile -> getListTileMapper()(item, rendererInstance, 0)
            else ->
                throw InvalidItemTypeException(
                    "impossible as this item of type ${item.resolveKind()} " +
                        "was declared unsupported"
                )
        }
    }

/**
 * Passes null as the third argument to toVideoCardModel and returns its result as a
 * ListVideoModel.
 */
val videoMapper: (item: CollectionItem, rendererInstance: ComponentRenderer) -> ListVideoModel =
    { item: CollectionItem, rendererInstance: ComponentRenderer ->
        defaultMapper.toVideoCardModel(
            item,
            rendererInstance,
            null
        )
    }

/**
 * Reads most fields from item.show, so an item without a show still maps: ids, universal id,
 * badge, favicon and category fall back to empty strings, the favorite and new-episode flags to
 * false, and image lists to empty lists. logoBadge becomes a UhdBadge when the show's image list
 * has a default URL, else SimpleBadge. shouldDisplayArt is true whenever the renderer has page
 * metadata. With no show, shouldShowGenreNode is false, because the null genre list counts as
 * empty.
 */
val listItemMapper: (item: CollectionItem, rendererInstance: ComponentRenderer) -> ListShowModel =
    { item: CollectionItem, rendererInstance: ComponentRenderer ->
        val kind = item.resolveKind()
        val publishingChannel = item.show?.primaryChannel
        val id = item.key ?: ""
        val universalId = item.show?.getUniversalId() ?: ""
        val parentId = item.parentCollectionId ?: ""
        val contentType = rendererInstance.getContentType()
        val name = item.name
        val slug = item.slug
        val description = item.show?.longDescription
        val cardImage =
            ContentUtils.getPosterWithLogoUrl(item.show?.images ?: listOf())
        val publishingBadge =
            ContentUtils.getLogoAttributionUrl(
                item.show?.primaryChannel?.images ?: listOf()
            )
        val badges = item.show?.badges
        val isFavorite = item.show?.isFavorite == true
        val hasNewEpisodes = item.show?.hasNewEpisodes == true
        val concatenatedId = item.id ?: ""
        val badge = item.show?.images.findDefault()?.src ?: ""
        val subtitle = buildSubtitle(item)
        val favicon = item.show?.images.findLogo()?.src ?: ""
        val targetTypeUrl = rendererInstance.parentComponent.targetUrl
        val title = rendererInstance.getDisplayTitle()
        val coverArtImage = ContentUtils.getCoverArtworkUrl(
            item.show?.images ?: listOf()
        )
        val sameDayOrNextDayUrl =
            item.show?.getImageList().getDefaultUrl()
        val categoryName = item.show?.formatLabel() ?: ""
        val sectionId = rendererInstance.parentComponent.sectionId
        val unlockedBadge = item.getPrimaryCredit()
        val landscapeArtworkAvailable = rendererInstance.pageMetadata != null
        val sectionKey = rendererInstance.getSectionKey()
        val logoBadge =
            item.show?.getImageList().getDefaultUrl()?.let { url -> Badge.UhdBadge(url) } ?: Badge.SimpleBadge
        val apRatings = RatingsDataV1(
            item.show?.contentRatings,
            item.show?.contentDescriptors
        )

        val ratings = RatingsDataV2(
            item.show?.ratings,
            item.show?.ratingDescriptors
        )
        // shown only when the show has no availability messaging but does have genres
        val shouldShowGenreNode =
            item.show?.availabilityMessaging.isNullOrEmpty() && !item.show?.genresTaxonomy.isNullOrEmpty()

        ListShowModel(
            id = concatenatedId,
            parentCollectionId = parentId,
            kind = kind,
            key = id,
            universalShowId = universalId,
            contentType = contentType,
            componentSectionKey = sectionKey,
            name = name,
            slug = slug,
            images = cardImage,
            attributionImageUrl = badge,
            componentTargetUrl = targetTypeUrl,
            badgeInfo = unlockedBadge,
            componentTitle = title,
            sectionId = sectionId,
            logoBadge = logoBadge,
            shouldDisplayArt = landscapeArtworkAvailable,
            sameDayOrNextDayUrl = sameDayOrNextDayUrl,
            apRatings = apRatings,
            ratings = ratings,
            entityDescription = description,
            applicableChannel = publishingChannel,
            attributionBadgeUrl = publishingBadge,
            statusBadges = badges,
            isFavorite = isFavorite,
            hasNewEpisodes = hasNewEpisodes,
            subtitle = subtitle,
            sliderTabFavicon = favicon,
            entityImage = coverArtImage,
            categoryName = categoryName,
            showGenreNode = shouldShowGenreNode
        )
    }

/**
 * Returns true as soon as one page item's collection component has the id "tabbed-content". A null
 * page, a null item list or no match leaves it false. For items whose component ids are "hero",
 * "tabbed-content" and "grid", the loop stops at the second item.
 */
val tabbedContentFilter: (currentRenderer: ComponentRenderer) -> Boolean = { instance: ComponentRenderer ->
    var passesFilter = false
    instance.page?.items?.let { pageItemList ->
        for (item: PageItem in pageItemList) {
            // The ?. chain lets items lacking a collection or component fail the match rather than
            // throw.
            if (item.collection?.component?.id == "tabbed-content") {
                passesFilter = true
                break
            }
        }
    }
    passesFilter
}

// Maps a Luna product to a plan atom
private val product2planAtomFunc: (Product) -> PlanAtomModel = { it ->
    PlanAtomModel(
        it.name,
        it.descriptionPlain,
        it.pricePlans.firstOrNull()?.amount.toString()
    )
}

/**
 * Joins the first two genre names with a bullet, so genres Drama, Crime and Comedy give "Drama •
 * Crime". One genre gives its name alone, and no genres or no show give null. The inner return
 * exits buildSubtitle directly from inside let.
 */
private fun buildSubtitle(item: CollectionItem): String? {
    return item.show?.let {
        return if (it.genresTaxonomy.size >= 2) {
            "${it.genresTaxonomy.first().name} • ${it.genresTaxonomy[1].name}"
        } else {
            it.genresTaxonomy.firstOrNull()?.name
        }
    }
}
