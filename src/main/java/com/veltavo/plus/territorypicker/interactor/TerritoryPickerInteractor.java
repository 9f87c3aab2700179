/*
 * Declares an interface type with no methods to implement.
 */
package com.veltavo.plus.territorypicker.interactor;

public interface TerritoryPickerInteractor {
}
