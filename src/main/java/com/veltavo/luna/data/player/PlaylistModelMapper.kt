/*
 * Passes a playlist selection along by reference. storeModelAndGetRef builds a
 * PlaylistPlayerPageModel from a component template, puts it in ModelStore and returns a random
 * UUID string. loadPlaybackModel later takes that model out and wraps it in a Page. Taking the
 * model removes it, so each ref loads only once, and a second load or an unknown ref throws
 * IllegalStateException.
 */
package com.veltavo.luna.data.player

import com.veltavo.luna.core.models.data.Component as AppCollectionsNode
import com.veltavo.luna.core.models.data.Collection
import com.veltavo.luna.core.models.data.Filter
import com.veltavo.luna.core.models.data.Page
import com.veltavo.luna.core.models.data.PageItem
import com.veltavo.luna.core.models.data.PlaylistPlayerPageModel
import com.veltavo.luna.templateengine.ComponentTemplate

class PlaylistModelMapper(
    private val store: ModelStore = ModelStore()
) {

    /**
     * The template's targetUrl becomes collectionId, which later names both the Collection and its
     * Filter.
     */
    private fun createPlaylistModel(selectedVideoId: String, lunaComponent: ComponentTemplate) = PlaylistPlayerPageModel(
        selectedVideoId = selectedVideoId,
        collectionId = lunaComponent.targetUrl,
        componentItems = lunaComponent.componentItems,
        pagination = lunaComponent.pagination
    )

    /**
     * Builds a Page with a single PageItem whose Collection carries a single "playlist-player"
     * node; all other fields are null or empty.
     */
    private fun toPlaybackModel(model: PlaylistPlayerPageModel): Page {
        val collectionId = model.collectionId
        val components = model.componentItems
        val pagination = model.pagination

        // These positional nulls depend on the constructor parameter order of Page, PageItem and
        // Collection. Adding or reordering a parameter there can shift these arguments.
        return Page(
            null, null, null, null, null, null, null, null, null, null, null, null,
            listOf(
                PageItem(
                    null, null, null, null, null,
                    Collection(
                        collectionId, null, null, null, null, null, null, null,
                        components, null, null, null,
                        AppCollectionsNode(
                            "playlist-player",
                            "",
                            listOf(
                                toPlaylistItem(model)
                            ),
                            null,
                            null
                        ),
                        null, "", pagination,
                        null, null, null, null, null, null, null
                    ),
                    null, null, null, null, null,
                    emptyList()
                )
            ),
            emptyList()
        )
    }

    /**
     * Builds one Filter from the collection id and a single-element list holding the selected
     * video id.
     */
    private fun toPlaylistItem(model: PlaylistPlayerPageModel) = Filter(
        model.collectionId,
        emptyList(),
        false,
        listOf(model.selectedVideoId)
    )

    fun loadPlaybackModel(ref: String): Page = toPlaybackModel(
        store.takeModel(ref)
    )

    fun storeModelAndGetRef(selectedVideoId: String, lunaComponent: ComponentTemplate) = store.putModel(
        model = createPlaylistModel(selectedVideoId, lunaComponent)
    )
}
