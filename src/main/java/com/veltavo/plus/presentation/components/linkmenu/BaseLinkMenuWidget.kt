/*
 * Base for link menu row views that bind a LinkItem through BaseBindingView, with each subclass
 * choosing its own view binding and exposing an optional title text view and underline view.
 */
package com.veltavo.plus.presentation.components.linkmenu

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.domain.model.LinkItem
import com.veltavo.plus.ui.components.views.BaseBindingView

abstract class BaseLinkMenuWidget<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBindingView<LinkItem, VB>(context, attrs, defStyleAttr) {

    /**
     * Nullable because some row layouts have no title or underline, so callers using the base type
     * must handle null.
     */
    abstract val titleView: TextView?
    abstract val itemUnderline: View?
}
