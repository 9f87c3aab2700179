/*
 * Builds a PlaylistModel from a component: an initial filter selection plus two parallel lists,
 * the player media items and the video objects they came from. Both lists are built only from
 * items that have a video.
 */
package com.veltavo.plus.ui.components.mappers

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.ui.components.models.PlaylistModel
import com.veltavo.videoplayer.common.contentmodel.MediaItem2

object PlaylistMapper : Function1<ComponentRenderer, PlaylistModel> {
    override fun invoke(component: ComponentRenderer): PlaylistModel {
        // Picks the filter whose id equals the parent component's collectionId and takes its first
        // initial selected id; no matching filter or no ids gives an empty string.
        val initialFilterId = component.filters
            .find { it.id == component.parentComponent.collectionId }
            ?.initialSelectedId
            ?.firstOrNull()
            .orEmpty()
        // Only items with a video yield a MediaItem, so the list length always matches
        // videoItems.
        val mediaItems = component.items.filter { it.video != null }.map { collectionItem ->
            if (collectionItem.video != null) with(collectionItem.video!!) {
                // Extra information holds only keys whose values exist. For example, a video with
                // season 2, no episode number and no playlist collection id gets just
                // SEASON_NUMBER. The thumbnail is the first image's src, or empty when there are
                // no images.
                MediaItem2(
                    mediaId = id.orEmpty(),
                    metadata = MediaItem2.Metadata2(
                        title = name.orEmpty(),
                        subTitle = show?.name.orEmpty(),
                        thumbnailUrl = images.firstOrNull()?.src.orEmpty(),
                        extraInformation = listOfNotNull<Pair<String, Any>>(
                            seasonNumber?.let { "SEASON_NUMBER" to it },
                            episodeNumber?.let { "EPISODE_NUMBER" to it },
                            component.parentComponent.collectionId?.let { "PLAYLIST_COLLECTION_ID" to it },
                        ).toMap<String, Any>().toMutableMap(),
                    ),
                )
            } else MediaItem2()
        }
        // Items without a video are left out, so positions match mediaItems.
        val videoItems = component.items.mapNotNull { it.video }
        return PlaylistModel(
            initialSelection = initialFilterId,
            mediaItems = mediaItems,
            videoList = videoItems
        )
    }
}
