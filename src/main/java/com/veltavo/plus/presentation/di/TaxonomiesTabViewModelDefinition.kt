/*
 * Koin definition that builds a TaxonomiesTabViewModel from seven scope lookups, each resolved by
 * the type of the constructor parameter it fills, in declaration order. It does not read the
 * parameters holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TaxonomiesTabViewModel
import org.koin.core.scope.Scope

object TaxonomiesTabViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, TaxonomiesTabViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): TaxonomiesTabViewModel =
        TaxonomiesTabViewModel(
            _scope.get(),
            _scope.get(),
            _scope.get(),
            _scope.get(),
            _scope.get(),
            _scope.get(),
            _scope.get()
        )
}
