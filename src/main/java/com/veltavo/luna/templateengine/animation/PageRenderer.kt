/*
 * Relays binding to a component renderer: bindComponent only invokes the given renderer's onBind,
 * so any per-bind work lives in that renderer.
 */
package com.veltavo.luna.templateengine.animation

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.luna.templateengine.ComponentRenderer

class PageRenderer {

        private val positionMap = mutableMapOf<Int, Int>()

        /**
         * Notifies [componentRenderer] that it is being bound.
         */
        fun bindComponent(
            recyclerView: RecyclerView,
            componentRenderer: ComponentRenderer,
            adapterPosition: Int?,
            item: Any
        ) {
            componentRenderer.onBind()
        }
    }
