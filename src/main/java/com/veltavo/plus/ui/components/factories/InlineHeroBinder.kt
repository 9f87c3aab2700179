/*
 * Binds the first hero mapped from a renderer to an inline hero card. Nothing happens when the
 * renderer has no items or when the view is not an InlineHeroCardView.
 */
package com.veltavo.plus.ui.components.factories

import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.luna.templateengine.ComponentViewHolder
import com.veltavo.plus.ui.components.mappers.heroesListMapper
import com.veltavo.plus.ui.components.views.component.hero.InlineHeroCardView

/**
 * Binding holder for the inline hero card.
 */
internal class InlineHeroBinder(inlineHeroCardView: InlineHeroCardView): ComponentViewHolder(inlineHeroCardView) {
    override fun bind(componentRenderer: ComponentRenderer) {
        if (componentRenderer.items.isNotEmpty()) {
            val heroes = heroesListMapper.invoke(componentRenderer)
            itemView.let {
                if (it is InlineHeroCardView) {
                    it.apply {
                        // The renderer is handed to the card before bindData is called.
                        setComponentRenderer(componentRenderer)
                        // heroesListMapper must return at least one hero, because first() throws
                        // on an empty list.
                        bindData(heroes.first())
                    }
                }
            }
        }
    }
}
