/*
 * A ConstraintLayout that inflates rail_loading_shimmer into itself on construction, so the
 * layout's views become its direct children.
 */
package com.veltavo.plus.ui.components.factories.contentgrid

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.veltavo.discoveryplus.androidtv.R

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be
 * created from code or inflated from XML.
 */
class RailLoadingShimmer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context).inflate(R.layout.rail_loading_shimmer, this)
    }
}
