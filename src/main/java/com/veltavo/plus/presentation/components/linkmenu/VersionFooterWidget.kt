/*
 * Footer row of the link menu, built from the footer layout inflated into itself at construction.
 * It exposes neither title nor underline.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkFooterWidgetBinding

class VersionFooterWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkFooterWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding: LinkFooterWidgetBinding = LinkFooterWidgetBinding.inflate(inflater, this, true)
    /**
     * Both are null vars, so base-type code styling a title or underline finds nothing here unless
     * they are assigned elsewhere.
     */
    override var titleView: TextView? = null
    override var itemUnderline: View? = null
}
