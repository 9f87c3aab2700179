package com.veltavo.plus.territorypicker.presentation

import androidx.recyclerview.widget.DiffUtil
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerModel

/**
 * Territories are the same item when their codes match, and unchanged when their names match too.
 */
class TerritoryDiffCallback : DiffUtil.ItemCallback<TerritoryPickerModel>() {
    override fun areItemsTheSame(oldItem: TerritoryPickerModel, newItem: TerritoryPickerModel) =
        oldItem.countryCode == newItem.countryCode

    override fun areContentsTheSame(oldItem: TerritoryPickerModel, newItem: TerritoryPickerModel) = oldItem == newItem
}
