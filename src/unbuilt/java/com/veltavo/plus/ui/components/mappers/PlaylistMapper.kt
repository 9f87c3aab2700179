package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.contentmodel.MediaItem

/**
 * Builds the playlist from the component's items, keeping media items and raw videos
 * index-aligned.
 */
object PlaylistMapper : Function1<ComponentRenderer, PlaylistModel> {
    override fun invoke(component: ComponentRenderer): PlaylistModel {
        // The initial filter is the first preselected id of the filter whose id equals the
        // collection id; with no such filter or selection it is "".
        val initialFilterId = component.filters
            .find { it.id == component.collectionId }
            ?.initialSelectedIds
            ?.firstOrNull()
            .orEmpty()
        // Every item yields a MediaItem, an empty one when it has no video, so the list length
        // always matches items.
        val mediaItems = component.items.map { collectionItem ->
            if (collectionItem.video != null) with(collectionItem.video!!) {
                MediaItem(
                    id = id.orEmpty(),
                    metadata = MediaItem.Metadata(
                        name = name.orEmpty(),
                        sourceTitle = show?.name.orEmpty(),
                        imageUrl = images.firstOrNull()?.src.orEmpty(),
                        extras = mutableMapOf(
                            "SEASON_NUMBER" to seasonNumber,
                            "EPISODE_NUMBER" to episodeNumber,
                            "PLAYLIST_COLLECTION_ID" to component.collectionId,
                        ),
                    ),
                )
            } else MediaItem()
        }
        // May hold nulls at the same positions where mediaItems has empty placeholders.
        val videoItems = component.items.map { it.video }
        return PlaylistModel(
            initialFilterId = initialFilterId,
            items = mediaItems,
            videoItems = videoItems
        )
    }
}
