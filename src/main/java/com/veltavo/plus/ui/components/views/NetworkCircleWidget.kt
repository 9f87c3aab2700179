/*
 * A channel card that shows a title and a logo. bindData stores the model and must run before
 * loadImage, which takes an alternate logo from the stored item's images. While a logo URL loads,
 * the title is cleared so the logo stands alone, and it is restored from the model if loading
 * fails. With no logo URL, only the placeholder drawable is loaded and the title stays visible.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.luna.utils.ImageUrlOptimizer
import com.veltavo.luna.utils.LoadResult
import com.veltavo.luna.utils.loadImage
import com.veltavo.plus.databinding.NetworkCircleWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListChannelModel
import com.veltavo.plus.ui.components.utils.findLogoAlternate
import com.veltavo.plus.ui.components.views.contentgrid.cards.BaseCardWidget

class NetworkCircleWidget : BaseCardWidget<NetworkCircleWidgetBinding> {
    /**
     * Inflated and attached to this view at construction, before bindData can run.
     */
    override val binding = NetworkCircleWidgetBinding.inflate(inflater, this, true)
    private var item: ListChannelModel? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun bindData(model: ListChannelItem) {
        binding.titleHolder.text = model.title
        // A model that is not a ListChannelModel leaves item null, so loadImage later shows only
        // the placeholder while the title stays set.
        this.item = model as? ListChannelModel
        binding.imageHolder.contentDescription = model.title
    }

    fun loadImage() {
        // This local shadows the field and holds the URL string, not the model.
        val item = item?.images.findLogoAlternate()?.src
        if (item != null){
            binding.imageHolder.loadImage(
                item,
                placeholderImageResId = R.drawable.network_selector_place_holder,
                optimizationType = ImageUrlOptimizer.defaultParams
            ){
                // The callback reads the field when it fires, so a bindData call made after
                // loadImage decides which title is cleared or restored.
                if (it is LoadResult.Loading){
                    if (this@NetworkCircleWidget.item != null){
                        binding.titleHolder.text = ""
                    }
                } else if (it is LoadResult.Failure){
                    this@NetworkCircleWidget.item?.let { model ->
                        binding.titleHolder.text = model.title
                    }
                }
            }
        } else {
            // No result callback is attached here, so the title set by bindData stays visible.
            binding.imageHolder.loadImage(
                imageResId = R.drawable.network_selector_place_holder,
                optimizationType =  ImageUrlOptimizer.defaultParams
            )
        }
    }
}
