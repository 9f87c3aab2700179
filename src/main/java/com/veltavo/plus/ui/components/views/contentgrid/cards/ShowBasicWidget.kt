/*
 * Preview card that binds any list item without a type check: the title and description go into
 * two text views and the image is loaded from the item's image path.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.AttrRes
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.ShowPreviewBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class ShowBasicWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, @AttrRes defAttrStyle: Int = 0) : BaseCardWidget<ShowPreviewBinding>(context, attrs, defAttrStyle) {
    override val binding: ShowPreviewBinding = ShowPreviewBinding.inflate(inflater, this, true)

    public override fun bindData(model: ListChannelItem) {
        binding.title.text = model.title
        binding.secondaryTitle.text = model.description
        binding.image.loadImage(model.image)
    }
}
