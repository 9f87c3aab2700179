/*
 * A VerticalGridView subclass that adds no behavior and passes its constructor arguments straight
 * to the leanback grid.
 */
package com.veltavo.plus.common.ui.television

import android.content.Context
import android.util.AttributeSet
import androidx.leanback.widget.VerticalGridView

open class ToolBarHidingVerticalGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : VerticalGridView(context, attrs, defStyleAttr)
