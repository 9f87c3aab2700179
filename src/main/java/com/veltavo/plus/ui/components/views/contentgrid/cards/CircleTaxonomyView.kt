/*
 * Circular taxonomy card that inflates its layout into itself at construction and, in bindData,
 * shows an item's title and loads its image with a placeholder and default URL optimization.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.ImageUrlOptimizer
import com.veltavo.luna.utils.loadImage
import com.veltavo.plus.databinding.CircleTaxonomyItemBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class CircleTaxonomyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget<CircleTaxonomyItemBinding>(context, attrs, defStyleAttr) {

    /**
     * attachToParent is true, so the layout is already this view's child and binding is usable
     * before bindData runs.
     */
    override val binding: CircleTaxonomyItemBinding =
        CircleTaxonomyItemBinding.inflate(inflater, this, true)

    override fun bindData(model: ListChannelItem) {
        binding.taxonomyTitleHolder.text = model.title
        // The title doubles as the image's screen-reader description.
        binding.imageHolder.contentDescription = model.title
        with(binding.imageHolder) {
            loadImage(
                model.image,
                placeholderImageResId = R.drawable.network_selector_place_holder,
                optimizationType = ImageUrlOptimizer.defaultParams
            )
        }
    }
}
