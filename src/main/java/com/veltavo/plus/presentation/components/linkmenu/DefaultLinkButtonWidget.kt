/*
 * Link menu row built from the link button layout, inflated into this view at construction, with
 * both title and underline taken from that binding.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.databinding.LinkButtonWidgetBinding

class DefaultLinkButtonWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkButtonWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Must stay above titleView and itemUnderline, since Kotlin runs property initializers in
     * declaration order and those two read binding.
     */
    override val binding: LinkButtonWidgetBinding = LinkButtonWidgetBinding.inflate(inflater, this, true)
    override val titleView = binding.titleText
    override val itemUnderline = binding.itemUnderline
}
