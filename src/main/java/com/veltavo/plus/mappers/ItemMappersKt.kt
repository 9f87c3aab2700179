/*
 * Builds a ChannelDataModel from a CollectionItem by reading each display field from the nested
 * object that matches the item's type. Each public get* extension delegates to a private resolve*
 * function that switches on type, and contentModelMapper calls all of them once per item. Types
 * with no matching branch give empty strings, or null for the season/episode pair.
 */
package com.veltavo.plus.mappers

import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.core.models.data.CollectionType as CollectionItemKind
import com.veltavo.luna.core.models.data.Route
import com.veltavo.plus.data.model.ChannelDataModel
import com.veltavo.plus.ui.components.utils.findCoverArtwork
import com.veltavo.plus.ui.components.utils.findDefault

/**
 * A null key becomes an empty id. The getShowTitle result fills title, and getTitle fills
 * description.
 */
val contentModelMapper: (CollectionItem) -> ChannelDataModel = { item ->
    ChannelDataModel(
        type = item.type,
        id = item.key.orEmpty(),
        title = item.getShowTitle(),
        description = item.getTitle(),
        image = item.getThumbnailUrl(),
        coverArtImage = item.getPosterUrl(),
        longDescription = item.getDescription(),
        url = item.getUrl(),
        seasonEpisodeNumber = item.getSeasonEpisode()
    )
}

fun CollectionItem.getPosterUrl(): String = resolvePosterUrl()

fun CollectionItem.getTitle(): String = resolveTitle()

fun CollectionItem.getThumbnailUrl(): String = resolveThumbnailUrl()

fun CollectionItem.getDescription(): String = resolveDescription()

fun CollectionItem.getSeasonEpisode(): Pair<Int, Int>? = resolveSeasonEpisode()

fun CollectionItem.getShowTitle(): String = resolveShowTitle()

fun CollectionItem.getUrl(): String = resolveUrl()

/**
 * Each branch reads the cover artwork's src from the matching nested object. A missing object,
 * artwork or src gives "".
 */
private fun CollectionItem.resolvePosterUrl(): String =
    when (type) {
        is CollectionItemKind.Show -> show?.images.findCoverArtwork()?.src.orEmpty()
        is CollectionItemKind.Video -> video?.images?.findCoverArtwork()?.src.orEmpty()
        is CollectionItemKind.Link -> link?.images?.findCoverArtwork()?.src.orEmpty()
        is CollectionItemKind.Channel -> channel?.images?.findCoverArtwork()?.src.orEmpty()
        else -> ""
    }

/**
 * Only videos use their own name. Every other kind, and a video without a name, falls back to
 * slug.
 */
private fun CollectionItem.resolveTitle(): String =
    when (type) {
        is CollectionItemKind.Video -> video?.name ?: slug
        else -> slug
    }

/**
 * This works like resolvePosterUrl, but it picks the default image instead of the cover artwork.
 */
private fun CollectionItem.resolveThumbnailUrl(): String =
    when (type) {
        is CollectionItemKind.Show -> show?.images.findDefault()?.src.orEmpty()
        is CollectionItemKind.Video -> video?.images.findDefault()?.src.orEmpty()
        is CollectionItemKind.Link -> link?.images?.findDefault()?.src.orEmpty()
        is CollectionItemKind.Channel -> channel?.images?.findDefault()?.src.orEmpty()
        else -> ""
    }

/**
 * Shows and videos supply longDescription, while links and channels supply description.
 */
private fun CollectionItem.resolveDescription(): String =
    when (type) {
        is CollectionItemKind.Show -> show?.longDescription.orEmpty()
        is CollectionItemKind.Video -> video?.longDescription.orEmpty()
        is CollectionItemKind.Link -> link?.description.orEmpty()
        is CollectionItemKind.Channel -> channel?.description.orEmpty()
        else -> ""
    }

/**
 * The season is seasonNumber converted to Int, and a missing season makes the whole result null. A
 * missing episode defaults to 1. For example, season 3 with no episode number gives (3, 1).
 */
private fun CollectionItem.resolveSeasonEpisode(): Pair<Int, Int>? =
    when (type) {
        is CollectionItemKind.Video -> video?.seasonNumber?.toInt()?.let { season ->
            season to (video?.episodeNumber ?: 1)
        }

        else -> null
    }

/**
 * Videos prefer their parent show's name. Other kinds prefer title. Both fall back to name.
 */
private fun CollectionItem.resolveShowTitle(): String =
    when (type) {
        is CollectionItemKind.Video -> video?.show?.name ?: name
        else -> title ?: name
    }

private fun CollectionItem.resolveUrl(): String =
    when (type) {
        CollectionItemKind.Show -> show?.url.orEmpty()
        // A key of "abc" yields "/video/abc" even when the video has a route. A route that is not
        // Route.Valid gives "".
        CollectionItemKind.Video -> {
            // Without a key, fall back to the URL of the video's valid route
            key?.let { "/video/$it" }
                ?: (video?.route as? Route.Valid)?.url.orEmpty()
        }

        else -> ""
    }
