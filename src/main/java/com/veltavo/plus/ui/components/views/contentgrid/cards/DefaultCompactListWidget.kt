/*
 * Compact card that inflates its layout into itself at construction and, in bindData, fills only
 * an item's image and title.
 */
package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.common.ui.loadImage
import com.veltavo.plus.databinding.CompactWidgetBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem

public class DefaultCompactListWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseCardWidget<CompactWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent true, so binding is ready before bindData runs.
     */
    override val binding: CompactWidgetBinding = CompactWidgetBinding.inflate(inflater, this, true)

    override fun bindData(model: ListChannelItem) {
        binding.image.loadImage(model.image)
        binding.title.text = model.title
    }
}
