/*
 * Link menu row for the device id layout, which it inflates into itself at construction but
 * exposes no title or underline view.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.veltavo.plus.databinding.LinkDeviceWidgetBinding

class DeviceIdWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkDeviceWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding: LinkDeviceWidgetBinding = LinkDeviceWidgetBinding.inflate(inflater, this, true)
    /**
     * Both are vars starting null, so code working through the base type finds no title or
     * underline here unless something assigns them later.
     */
    override var titleView: TextView? = null
    override var itemUnderline: View? = null
}
