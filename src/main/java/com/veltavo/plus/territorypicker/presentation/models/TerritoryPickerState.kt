/*
 * Screen states for the territory picker: loading, a loaded list of options, a failure carrying
 * its throwable, and completion.
 */
package com.veltavo.plus.territorypicker.presentation.models

sealed class TerritoryPickerState {
    object Loading : TerritoryPickerState()
    data class Loaded(val territoryPickerPresentationOptions: List<TerritoryPickerModel>) : TerritoryPickerState()
    data class Error(val throwable: Throwable) : TerritoryPickerState()
    object Success : TerritoryPickerState()
}
