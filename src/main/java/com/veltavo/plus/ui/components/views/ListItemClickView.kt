/*
 * Adds per-item click reporting to a clickable view whose model is a list. Callers hand
 * itemClickListener to item bindings, and each bind(item, position) call posts that pair to
 * itemClickEvents.
 */
package com.veltavo.plus.ui.components.views

import android.content.Context
import android.util.AttributeSet
import androidx.viewbinding.ViewBinding
import com.veltavo.newCommons.SingleEventLiveData

abstract class ListItemClickView<T : Any, VB : ViewBinding> @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : ClickableBindingView<List<T>, VB>(context, attrs, defStyleAttr) {

    /**
     * This stream is separate from the parent's private stream of the same name, so item clicks
     * and clicks on the whole view are observed apart.
     */
    private val clickEventStream by lazy { SingleEventLiveData<Pair<T, Int>>() }

    private val onItemClickListener: ItemBinder<T> by lazy {
        object : ItemBinder<T> {
            override fun bind(item: T, position: Int) {
                clickEventStream.setValue(Pair(item, position))
            }
        }
    }

    val itemClickListener: ItemBinder<T>
        get() = onItemClickListener

    /**
     * Stream of item and position pairs posted by [itemClickListener].
     */
    val itemClickEvents: SingleEventLiveData<Pair<T, Int>>
        get() = clickEventStream
}
