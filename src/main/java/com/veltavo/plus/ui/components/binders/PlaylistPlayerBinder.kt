package com.veltavo.plus.ui.components.binders

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.mappers.PlaylistMapper
import com.veltavo.plus.ui.components.views.PlaylistPlayerView

/**
 * View holder that will bind player and playlist data.
 */
class PlaylistPlayerBinder(
    val playlistPlayerWidget: PlaylistPlayerView,
    componentRenderer: ComponentRenderer? = null
) : ComponentViewHolder(playlistPlayerWidget) {
    /**
     * prepare runs before the model is mapped and bound, so any setup it does is in place when
     * bindModel is called. As shown it does nothing.
     */
    override fun bind(componentRenderer: ComponentRenderer) {
        prepare(componentRenderer)

        playlistPlayerWidget.bindData(PlaylistMapper.invoke(componentRenderer))
    }

    /**
     * Logic that runs prior to binding data to the view.
     */
    fun prepare(componentRenderer: ComponentRenderer) = Unit
}
