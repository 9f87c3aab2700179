/*
 * Koin definition building a SearchViewModel from the search target link use case and analytics
 * service, both resolved by type from the requesting scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SearchViewModel
import org.koin.core.scope.Scope

object SearchViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchViewModel> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchViewModel =
        SearchViewModel(
            searchTargetLinkUseCase = _scope.get(),
            analyticsService = _scope.get()
        )
}
