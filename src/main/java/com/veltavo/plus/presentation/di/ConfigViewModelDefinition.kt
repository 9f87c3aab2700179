/*
 * Builds AccountViewModel from six constructor arguments, each resolved from the Koin scope by its
 * inferred parameter type.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.AccountViewModel
import org.koin.core.definition.Definition

internal object ConfigViewModelDefinition {
    val value: Definition<AccountViewModel> = {
        AccountViewModel(
            get(),
            get(),
            get(),
            get(),
            get(),
            get()
        )
    }
}
