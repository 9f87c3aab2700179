/*
 * Shows schedule video models as ComposeView rows and passes selections to the item-selected
 * listener. The owning view sets the public items and templateEngine fields and then notifies the
 * adapter. Each row's holder draws a card whose own click reports the bound item. The row's view
 * click reports a placeholder that carries that item's video. Both paths do nothing while
 * templateEngine is null.
 */
package com.veltavo.plus.sportsschedule.television.ui.components.views

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.core.content.res.ResourcesCompat
import com.veltavo.luna.templateengine.ComponentRenderer
import com.veltavo.plus.common.ui.BaseComposeAdapter
import com.veltavo.plus.components.presentation.state.text.time.mappers.TimeStampLiveVideoLabelMapper
import com.veltavo.plus.sportsschedule.main.presentation.viewmodel.ScheduleViewModel
import com.veltavo.plus.sportsschedule.main.ui.components.models.ScheduleVideoModel
import com.veltavo.plus.sportsschedule.main.ui.components.views.ScheduleDiffCallback
import com.veltavo.plus.sportsschedule.television.TelevisionDrawableIds

class ScheduleAdapter(
    private val itemClickListener: ComponentRenderer.ItemSelectedListener,
    private val timeStampLiveVideoMapper: TimeStampLiveVideoLabelMapper
) : BaseComposeAdapter<ScheduleVideoModel, ScheduleVideoViewHolder>(ScheduleDiffCallback()) {

    /**
     * The item count, binding and click lookup all read this list; assigning it does not refresh
     * rows by itself, so the owner calls notifyDataSetChanged afterwards.
     */
    var items: List<ScheduleVideoModel> = emptyList()
    /**
     * Stays null until the owner assigns a renderer, and both click paths check it when the click
     * happens, not at bind time.
     */
    var templateEngine: ComponentRenderer? = null

    /**
     * IDs are positions, so an item that moves to another index gets a new ID.
     */
    override fun getItemId(position: Int) = position.toLong()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScheduleVideoViewHolder {
        val view = ComposeView(parent.context)
        return ScheduleVideoViewHolder(view, timeStampLiveVideoMapper)
    }

    override fun onBindViewHolder(holder: ScheduleVideoViewHolder, position: Int) {
        val item = items[position]
        // The card's click passes the bound item itself to the listener.
        holder.bind(item) {
            templateEngine?.let {
                itemClickListener.onItemSelected(it, item)
            }
        }
        holder.itemView.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            TelevisionDrawableIds.iconRes,
            null
        )
        // The item is captured at bind time. A click looks it up in the current items and does
        // nothing once it is gone.
        holder.itemView.setOnClickListener { view ->
            items.indexOf(item).takeIf { it >= 0 }?.let { onItemClick(it, view) }
        }
    }

    private fun onItemClick(position: Int, it: View) {
        // Sends a placeholder from ScheduleViewModel.createPlaceholder with only the video of the
        // item at position copied in, not the item itself.
        templateEngine?.let {
            val collectionItem = ScheduleViewModel.createPlaceholder().also {
                it.video = items[position].video
            }
            itemClickListener.onItemSelected(it, collectionItem)
        }
    }
}
