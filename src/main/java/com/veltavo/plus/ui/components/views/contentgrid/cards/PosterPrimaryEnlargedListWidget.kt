/*
 * Poster card that shows only artwork: bindData loads the image into the container for show models
 * and leaves the card unchanged for any other item type.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.plus.databinding.PosterPrimaryEnlargedListWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.presentation.list.models.ListShowModel

public class PosterPrimaryEnlargedListWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<PosterPrimaryEnlargedListWidgetBinding>(context, attrs, defAttrStyle) {
    /**
     * Inflated and attached to this view at construction, so the layout exists before the first
     * bindData call.
     */
    override val binding: PosterPrimaryEnlargedListWidgetBinding = PosterPrimaryEnlargedListWidgetBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        if (model is ListShowModel) {
            binding.imageContainer.loadImage(model.image, model.title)
        }
    }
}
