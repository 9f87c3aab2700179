/*
 * Final implementation of TerritoryPickerInteractor that adds no state or behaviour.
 */
package com.veltavo.plus.territorypicker.interactor;

public final class TerritoryPickerInteractorImpl implements TerritoryPickerInteractor {
}
