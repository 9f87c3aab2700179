package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import org.koin.core.scope.Scope

/**
 * The search bar reducer is fetched by the searchBarReducerQualifier; resolving it unqualified
 * would pick a different or missing binding.
 */
object SearchViewModel2Definition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchViewModel2> {
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchViewModel2 =
        SearchViewModel2(
            coroutineContextProvider = _scope.get(),
            searchBarReducer = _scope.get(PresentationModule.searchBarReducerQualifier),
            targetLink = _scope.get(),
            searchConfigUseCase = _scope.get(),
            analyticsService = _scope.get(),
            viewModel = _scope.get(),
            sessionRepository = _scope.get()
        )
}
