/*
 * Lists tab labels and passes each holder the selected position and the selectable flag. A click
 * first tells the listener, then moves the selection, redrawing only the old and new rows. Item
 * ids and view types both equal the position, so each row has its own view type.
 */
package com.veltavo.plus.ui.components.views.tabbedcontent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.ui.components.models.LabelsModel
import com.veltavo.plus.ui.components.views.ItemBinder
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

/**
 * Base adapter for the items of a tabbed content view.
 *
 * @param VH Represents the [ContentViewHolder] used by the adapter.
 */
internal abstract class TabbedContentAdapter<VH : TabbedContentAdapter.ContentViewHolder>(
    internal var listener: ItemBinder<LabelsModel>? = null
) : RecyclerView.Adapter<VH>() {

    internal var selectedPosition: Int = 0
    internal var selectable: Boolean = false
    internal var itemsList: List<LabelsModel> by TabItemsProperty(adapter = this)

    override fun getItemCount(): Int = itemsList.size

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(itemsList[position], selectedPosition, selectable)
        holder.itemView.setOnClickListener { handleItemClick(position, holder.itemView) }
    }

    private fun handleItemClick(position: Int, view: View) {
        listener?.bind(itemsList[position], position)
        selectPosition(position)
    }

    /**
     * Also usable without a click. When the position is unchanged, the same row is simply redrawn
     * twice.
     */
    internal fun selectPosition(position: Int) {
        val oldPosition = selectedPosition
        selectedPosition = position

        notifyItemChanged(oldPosition)
        notifyItemChanged(position)
    }

    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Since each position is its own type, a holder is never reused for a different position.
     */
    override fun getItemViewType(position: Int): Int = position

    abstract class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        abstract fun bind(content: LabelsModel?, selectedIndex: Int, selectable: Boolean)
    }

    private class TabItemsProperty(
        defaultValue: List<LabelsModel> = emptyList(),
        private var adapter: TabbedContentAdapter<*>
    ) : ObservableProperty<List<LabelsModel>>(defaultValue) {
        override fun afterChange(property: KProperty<*>, oldValue: List<LabelsModel>, newValue: List<LabelsModel>) {
            adapter.notifyDataSetChanged()
        }
    }
}
