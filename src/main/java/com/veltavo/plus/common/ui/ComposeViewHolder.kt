package com.veltavo.plus.common.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.recyclerview.widget.RecyclerView

/**
 * View holder for binding an item to a Compose ui element
 * @param T model for the adapter
 */
abstract class ComposeViewHolder<T>(val composeView: ComposeView) :
    RecyclerView.ViewHolder(composeView) {

    init {
        // Focusable in touch mode as well, so the holder can take focus without a key press.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        composeView.isFocusable = true
        composeView.isFocusableInTouchMode = true
    }

    /**
     * Content shown in the [composeView] for an item
     */
    @Composable
    internal abstract fun Content(item: T, onItemClick: () -> Unit)

    /**
     * Content is set before the focus setup, so the posted step finds the composed child.
     */
    internal fun bind(item: T, onClick: () -> Unit) {
        composeView.setContent {
            Content(item, onItemClick = onClick)
        }
        composeView.ensureFocusOnTarget()
    }
}
