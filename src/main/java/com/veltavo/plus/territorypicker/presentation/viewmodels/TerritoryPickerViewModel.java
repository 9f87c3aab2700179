/*
 * Abstract Android ViewModel for choosing a territory: subclasses expose the UI state as a Flow
 * and accept a selection given as a string.
 */
package com.veltavo.plus.territorypicker.presentation.viewmodels;

import androidx.lifecycle.ViewModel;

import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState;

import kotlinx.coroutines.flow.Flow;

public abstract class TerritoryPickerViewModel extends ViewModel {
    public abstract Flow<TerritoryPickerState> getUiState();

    public abstract void selectTerritory(String territory);
}
