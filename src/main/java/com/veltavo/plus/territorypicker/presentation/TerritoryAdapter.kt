/*
 * Shows territory models as a RecyclerView list: the diff callback lets submitted lists update
 * only changed rows, and every inflated row gets the same click action.
 */
package com.veltavo.plus.territorypicker.presentation

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.veltavo.plus.territorypicker.databinding.TerritoryPickerItemBinding
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerModel

class TerritoryAdapter(private val action: (String) -> Unit) : ListAdapter<TerritoryPickerModel, TerritoryViewHolder>(TerritoryDiffCallback()) {

    override fun onBindViewHolder(holder: TerritoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TerritoryViewHolder {
        // The parent supplies layout params only; attachToRoot is false because RecyclerView
        // attaches rows itself.
        val binding = TerritoryPickerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TerritoryViewHolder(action, binding)
    }

}
