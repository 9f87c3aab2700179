/*
 * Inflates the async load indicator layout into this frame at construction; passing this frame as
 * root attaches the layout's views directly.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.veltavo.discoveryplus.androidtv.R

class RailLoadingShimmerTV @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.async_load_indicator, this)
    }
}
