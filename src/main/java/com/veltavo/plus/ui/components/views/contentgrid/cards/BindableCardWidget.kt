package com.veltavo.plus.ui.components.views.contentgrid.cards

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.veltavo.luna.presentation.interfaces.StringCallback
import com.veltavo.plus.presentation.list.models.ListChannelItem

/**
 * A card widget that binds a [ListChannelItem] together with a callback and a completion action.
 */
abstract class BindableCardWidget<VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseCardWidget<VB>(context, attrs, defStyleAttr) {

    /**
     * Bind the model to the card widget.
     * @param model the model to bind.
     * @param retry the callback handed to the card.
     * @param onComplete the action for the card to invoke.
     */
    abstract fun bindItem(
        model: ListChannelItem,
        retry: StringCallback,
        onComplete: () -> Unit,
    )
}
