/*
 * Link menu row for the streaming switch, backed by the cellular stream layout inflated into
 * itself, with title and underline both taken from that binding.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import com.veltavo.plus.databinding.LinkCellularStreamWidgetBinding

class LinkStreamingSwitchWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkCellularStreamWidgetBinding>(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this view
     * during construction.
     */
    override val binding: LinkCellularStreamWidgetBinding = LinkCellularStreamWidgetBinding.inflate(inflater, this, true)
    override val titleView = binding.titleText
    override val itemUnderline = binding.itemUnderline
}
