/*
 * Base for composite views that inflate their own layout and place it as the only child this
 * FrameLayout adds.
 */
package com.veltavo.plus.ui.components.views.molecule

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class BaseMolecule<T> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    abstract fun getBindingView(): View

    /**
     * Runs during the superclass constructor, so subclass getBindingView must not depend on
     * subclass property initializers; subclasses here use lateinit bindings instead.
     */
    init {
        addView(getBindingView())
    }
}
