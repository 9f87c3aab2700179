/*
 * Binds one territory row, showing the country name and passing the row's country code to the
 * adapter's action when the label is tapped.
 */
package com.veltavo.plus.territorypicker.presentation

import androidx.recyclerview.widget.RecyclerView
import com.veltavo.plus.territorypicker.databinding.TerritoryPickerItemBinding
import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerModel

class TerritoryViewHolder(private val action: (String) -> Unit, private val binding: TerritoryPickerItemBinding) : RecyclerView.ViewHolder(binding.root){
    fun bind(territoryPickerPresentationModel: TerritoryPickerModel){
        binding.label.text = territoryPickerPresentationModel.countryName
        // The listener is set again on every bind, so a recycled holder reports the code of the
        // model it now shows.
        binding.label.setOnClickListener {
            handleClick(territoryPickerPresentationModel)
        }
    }
    private fun handleClick(territoryPickerPresentationModel: TerritoryPickerModel) {
        action.invoke(territoryPickerPresentationModel.countryCode)
    }
}
