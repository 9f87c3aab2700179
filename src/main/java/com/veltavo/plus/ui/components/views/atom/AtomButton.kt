package com.veltavo.plus.ui.components.views.atom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/**
 * Adds no behaviour of its own; it keeps a separate view type beside the other atoms, in the theme's button style.
 */
class AtomButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr)
