/*
 * Maps every renderer item to a video model and passes the list to an episode row view.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.mappers.videoMapper
import com.veltavo.plus.ui.components.views.EpisodeRowView

/**
 * View holder that binds the playlist's videos.
 */
class PlaylistBinder(
    val playlistWidget: EpisodeRowView
) : ComponentViewHolder(playlistWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // Each item keeps its own index for videoMapper, but null results are dropped, so for
        // items 0, 1 and 2 with item 1 mapping to null, the models built from items 0 and 2 are
        // bound.
        val headerItems = componentRenderer.items.mapIndexedNotNull { index, item ->
            videoMapper(item, componentRenderer, index)
        }
        playlistWidget.bindData(headerItems)
    }
}
