/*
 * Primary card that inflates its layout into itself at construction and, in bindData, copies an
 * item's template, title, description and image into the matching views.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.PrimaryCardBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class DefaultBasicWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget<PrimaryCardBinding>(context, attrs, defStyleAttr) {

    override val binding: PrimaryCardBinding = PrimaryCardBinding.inflate(inflater, this, true)

    override fun bindData(model: ListChannelItem) {
        binding.run {
            template.text = model.template
            title.text = model.title
            // The secondary title line shows the item's description, not another title.
            secondaryTitle.text = model.description
            image.loadImage(model.image)
        }
    }
}
