/*
 * Selected video, its collection id, the collection's items and pagination for a playlist player
 * page.
 */
package com.veltavo.luna.core.models.data

data class PlaylistPlayerPageModel(
    val selectedVideoId: String,
    val collectionId: String,
    val componentItems: List<CollectionItem>,
    val pagination: Pagination
)
