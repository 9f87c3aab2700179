package com.veltavo.plus.territorypicker.presentation.models

/**
 * One territory in the picker: its code, as sent back on selection, and its country name as shown.
 */
data class TerritoryPickerModel(val countryCode: String, val countryName: String)
