package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.ScopedViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [ScopedViewModel]'s instance
 *
 * @see ScopedViewModel
 */
internal val ScopedViewModelFactory = { _: Scope, _: org.koin.core.parameter.ParametersHolder ->
    ScopedViewModel()
}
