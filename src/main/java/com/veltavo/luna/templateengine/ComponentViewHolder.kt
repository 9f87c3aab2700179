/*
 * Base for view holders that bind a ComponentRenderer onto a given view.
 */
package com.veltavo.luna.templateengine

import android.view.View

abstract class ComponentViewHolder(val itemView: View) {
    abstract fun bind(component: ComponentRenderer)
}
