package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.leanback.widget.BaseCardView

/**
 * Base class for View "host" classes (classes that host other views)
 */
abstract class ViewHostBase<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    isPlayNext: Boolean = false,
    type: String? = null
) : BaseCardView(context, attrs, defStyleAttr) {

    /**
     * The child is created from the superclass constructor, before any subclass property
     * initializers run, so createChildView must not read subclass fields.
     */
    init {
        addView(createChildView(isPlayNext, type))
    }

    /** override this to return a view to show as a child view */
    abstract fun createChildView(isPlayNext: Boolean, type: String?): View

    /** apply data from object T to this view */
    abstract fun bind(model: T)
}
