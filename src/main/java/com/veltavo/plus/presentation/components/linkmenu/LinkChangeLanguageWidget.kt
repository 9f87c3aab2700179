/*
 * Link menu row for changing language, inflating its layout into itself at construction. Its title
 * comes from the binding's title text, while it has no underline view.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.veltavo.plus.databinding.LinkChangeLanguageWidgetBinding

class LinkChangeLanguageWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseLinkMenuWidget<LinkChangeLanguageWidgetBinding>(context, attrs, defStyleAttr) {

    override val binding: LinkChangeLanguageWidgetBinding = LinkChangeLanguageWidgetBinding.inflate(inflater, this, true)
    override val titleView = binding.titleText
    /**
     * A var left null, so underline styling through the base type has nothing to act on unless a
     * view is assigned.
     */
    override var itemUnderline: View? = null

}
