/*
 * Binds the first hero mapped from a renderer to a primary hero card and sizes the row by whether
 * there are items. With items, the row takes the empty_view_height dimension. Without items, it
 * collapses to zero height and can no longer take focus or clicks.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.mappers.heroesListMapper
import com.veltavo.plus.ui.components.views.component.hero.PrimaryHeroCardView

/**
 * Holder to get the bind call.
 */
internal class PrimaryHeroBinder(primaryHeroWidget: PrimaryHeroCardView) :
    ComponentViewHolder(primaryHeroWidget) {
    override fun bind(componentRenderer: ComponentRenderer) {
        if (componentRenderer.items.isNotEmpty()) {
            val heroes = heroesListMapper.invoke(componentRenderer)
            itemView.let {
                if (it is PrimaryHeroCardView) {
                    it.apply {
                        setComponentRenderer(componentRenderer)
                        // heroesListMapper must return at least one hero, because first() throws
                        // on an empty list.
                        bindData(heroes.first())
                    }
                }
            }
            // The height is set even when the view is not a PrimaryHeroCardView.
            itemView.layoutParams?.height = itemView.context.resources.getDimensionPixelSize(R.dimen.empty_view_height)
        } else {
            // Focus and click are switched off so that the collapsed, invisible row cannot be
            // selected.
            itemView.apply {
                layoutParams?.height = 0
                isFocusable = false
                isClickable = false
            }
        }
    }
}
