/*
 * Koin definition that constructs a HoldingPageViewModel from the page helper and dispatcher
 * provider bound in the resolving scope, ignoring any injection parameters.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.HoldingPageViewModel
import org.koin.core.scope.Scope

object HoldingPageViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, HoldingPageViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): HoldingPageViewModel =
        HoldingPageViewModel(
            pageHelper = _scope.get(),
            dispatcherProvider = _scope.get()
        )
}
