package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.views.player.PlayerBaseWidgetTV

/**
 * View holder that binds the first item to the player widget.
 */
class PlayerBinder(
    val playerWidget: PlayerBaseWidgetTV<*>
) : ComponentViewHolder(playerWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        // Only the first item is played; an empty list leaves the widget unbound.
        componentRenderer.items.firstOrNull()?.let {
            playerWidget.bindData(it)
        }
    }
}
