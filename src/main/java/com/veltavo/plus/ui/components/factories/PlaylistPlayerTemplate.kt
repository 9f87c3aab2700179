/*
 * Shows Video and Channel collections as one sticky component whose view holder is a
 * PlaylistPlayerBinder wrapped around a PlaylistPlayerView. Views are built through a memoizing
 * function keyed on ViewArguments, so creating holders again with the same arguments goes through
 * itemCache rather than straight to the constructor.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.core.models.data.CollectionType
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentTemplate
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.binders.PlaylistPlayerBinder
import com.veltavo.plus.ui.components.views.PlaylistPlayerView
import com.veltavo.plus.utils.MemoizedFunction

class PlaylistPlayerTemplate(
    templateId: String
) : ComponentTemplate(
    templateId,
    supportedComponentTypes = listOf(
        CollectionType.Video,
        CollectionType.Channel
    )
) {
    // memoizes the item view per view arguments
    private val itemCache = MemoizedFunction<ViewArguments, PlaylistPlayerView> { args ->
        PlaylistPlayerView(args)
    }

    override fun createComponents(): List<ComponentRenderer> {
        return listOf(
            object : ComponentRenderer(this) {
                // Set in the initializer so the renderer is sticky before any view holder is
                // requested.
                init {
                    this.setSticky(true)
                }

                override fun createViewHolderInternal(arguments: ViewArguments): ComponentViewHolder {
                    return PlaylistPlayerBinder(itemCache.invoke(arguments))
                }
            }
        )
    }
}
