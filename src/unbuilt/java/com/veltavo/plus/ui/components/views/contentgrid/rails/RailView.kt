/*
 * Content grid rail that inflates an empty layout and provides no recycler, title or loading
 * shimmer. The base class therefore finds null for each of those optional parts.
 */
package com.veltavo.plus.ui.components.views.contentgrid.rails

import android.content.Context
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.ui.components.factories.contentgrid.RailLoadingShimmer
import com.veltavo.plus.ui.components.views.contentgrid.ContentGridRailView

class RailView(
    context: Context,
    viewModelStoreOwner: ViewModelStoreOwner,
    lifecycleOwner: LifecycleOwner
) : ContentGridRailView<com.veltavo.plus.databinding.EmptyLayoutBinding>(
    context,
    viewModelStoreOwner = viewModelStoreOwner,
    viewLifecycleOwner = lifecycleOwner
) {
    /**
     * Inflated with attachToParent true, so the empty layout is added to this view as the property
     * initializes.
     */
    override val binding: com.veltavo.plus.databinding.EmptyLayoutBinding =
        com.veltavo.plus.databinding.EmptyLayoutBinding.inflate(inflater, this, true)
    override val itemsRecyclerView: RecyclerView? = null
    override var sectionTitle: TextView? = null
    override val spinnerLayout: RailLoadingShimmer? = null
}
