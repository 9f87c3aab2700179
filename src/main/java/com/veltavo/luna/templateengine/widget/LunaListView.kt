/*
 * An open LinearLayout and lifecycle observer, with a protected constructor so that only
 * subclasses create it, holding collection items, a renderer and a click listener.
 */
package com.veltavo.luna.templateengine.widget

import android.widget.LinearLayout
import androidx.lifecycle.LifecycleObserver
import com.veltavo.luna.LayoutIds
import com.veltavo.luna.core.models.data.CollectionItem
import com.veltavo.luna.templateengine.ComponentRenderer

open class LunaListView protected constructor() : LinearLayout(null), LifecycleObserver {

    open val layoutId get() = LayoutIds.lunaListView

    /**
     * Reading any of these lateinit properties before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var componentItems : ArrayList<CollectionItem>
    lateinit var componentRenderer: ComponentRenderer
    lateinit var clickListener: ComponentRenderer.ItemSelectedListener
}
