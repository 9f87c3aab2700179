/*
 * Shows a list of season labels in a RecyclerView, one row per LabelsModel, and reports a tap as
 * that row's position. Lists submitted to the ListAdapter are compared with diffCallback to work
 * out row changes. onCreateViewHolder inflates a row binding with the shared inflater, and
 * onBindViewHolder passes the item and its position to SeasonViewHolder.bind. The selected season
 * is drawn bold at full opacity, and the others are normal weight at 0.7 alpha.
 */
package com.veltavo.plus.presentation.dialogs

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.veltavo.discoveryplus.androidtv.R
import com.veltavo.plus.databinding.DialogSeasonSelectorListItemBinding
import com.veltavo.plus.ui.components.models.LabelsModel

internal class SeasonSelectorAdapter(context: Context, val onItemSelected: (seasonPosition: Int) -> Unit) :
    ListAdapter<LabelsModel, SeasonSelectorAdapter.SeasonViewHolder>(diffCallback) {

    /**
     * Built once from the constructor context and reused for every row that is created.
     */
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        val seasonItem = getItem(position)
        holder.bind(seasonItem, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        // attachToRoot is false because RecyclerView attaches the row view itself.
        val binding = DialogSeasonSelectorListItemBinding.inflate(
            inflater, parent, false
        )
        return SeasonViewHolder(binding)
    }

    inner class SeasonViewHolder(private val binding: DialogSeasonSelectorListItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(seasonItem: LabelsModel, position: Int) {
            with(binding.selectorLabel) {
                text = itemView.context.getString(R.string.season_selector_label, seasonItem.name)
                this.alpha = if (seasonItem.isSelected) 1f else 0.7f
                this.setLabelBold(seasonItem.isSelected)
            }
            // The listener is replaced on each bind, so a recycled row reports the position it was
            // last bound to, not the position it first showed.
            itemView.setOnClickListener { onItemSelected(position) }
        }
    }

    /**
     * With a null typeface, TextView falls back to the default family in the requested style, so
     * this also replaces any font set on the label.
     */
    private fun TextView.setLabelBold(selected: Boolean) {
        this.setTypeface(null, if (selected) Typeface.BOLD else Typeface.NORMAL)
    }

    private companion object {
        val diffCallback = object : DiffUtil.ItemCallback<LabelsModel>() {
            override fun areItemsTheSame(
                oldItem: LabelsModel,
                newItem: LabelsModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: LabelsModel,
                newItem: LabelsModel
            ): Boolean {
                return oldItem === newItem
            }
        }
    }
}
