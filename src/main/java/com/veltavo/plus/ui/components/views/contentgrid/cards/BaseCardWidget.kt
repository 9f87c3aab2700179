package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.veltavo.plus.presentation.list.models.ListChannelItem
import com.veltavo.plus.ui.components.views.BaseBindingView

/**
 * Base definition of a card widget that handles [ListChannelItem].
 */
abstract class BaseCardWidget<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseBindingView<ListChannelItem, VB>(
    context,
    attrs,
    defStyleAttr,
)
