/*
 * Koin definition that creates an ItemSelectionViewModel with no dependencies and ignores its
 * parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.ItemSelectionViewModel
import org.koin.core.scope.Scope

internal val ItemSelectionViewModelDefinition = fun Scope.(
    parameters: org.koin.core.parameter.ParametersHolder
): ItemSelectionViewModel {
    return ItemSelectionViewModel()
}
