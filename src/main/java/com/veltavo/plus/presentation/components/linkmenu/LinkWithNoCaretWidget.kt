/*
 * Link menu row that reuses the same link button layout as the default row, inflating it into
 * itself and taking title and underline from the binding.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.databinding.LinkButtonWidgetBinding

class LinkWithNoCaretWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkButtonWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Declared before titleView and itemUnderline because both read it during initialization.
     */
    override val binding: LinkButtonWidgetBinding = LinkButtonWidgetBinding.inflate(inflater, this, true)
    override val titleView = binding.titleText
    override val itemUnderline = binding.itemUnderline
}
