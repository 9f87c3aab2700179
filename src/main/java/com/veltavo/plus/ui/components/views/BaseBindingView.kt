package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding

/**
 * Base class for View classes that bind data of type [T] using an Android [ViewBinding]
 */
abstract class BaseBindingView<T, VB : ViewBinding> : FrameLayout {

    /**
     * Lazy so that context is read only after the FrameLayout constructor has set it.
     */
    val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Subclasses initialize this with an inflate call; it is read by subclass code only after
     * construction.
     */
    abstract val binding: VB

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    /** apply data from object T to this view */
    open fun bindData(data: T) {}
}
