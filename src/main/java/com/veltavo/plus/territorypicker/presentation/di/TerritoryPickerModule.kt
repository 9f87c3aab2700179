/*
 * Koin bindings for the territory picker: the view model and the mapper are both built from
 * dependencies resolved out of the container.
 */
package com.veltavo.plus.territorypicker.presentation.di

import com.veltavo.plus.territorypicker.presentation.mappers.TerritoryPresentationMapper
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModel
import com.veltavo.plus.territorypicker.presentation.viewmodels.TerritoryPickerViewModelImpl
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val territoryPickerModule = module {
    // Requests for TerritoryPickerViewModel resolve to TerritoryPickerViewModelImpl, with its four
    // dependencies taken from the container.
    viewModel<TerritoryPickerViewModel> {
        TerritoryPickerViewModelImpl(
                get(),
                get(),
                get(),
                get()
        )
    }
    // factory builds a new mapper, with its locale provider taken from the container, on each
    // resolution instead of sharing one.
    factory {
        TerritoryPresentationMapper(get())
    }
}
