package com.veltavo.plus.territorypicker.presentation.viewmodels;

import androidx.lifecycle.u0;

import com.veltavo.plus.territorypicker.presentation.models.TerritoryPickerState;

import kotlinx.coroutines.flow.f;

/**
 * Exposes picker state as a flow and accepts the user's territory choice.
 */
public abstract class TerritoryPickerViewModel extends u0 {
    public abstract f<TerritoryPickerState> getUiState();

    public abstract void selectTerritory(String territory);
}
