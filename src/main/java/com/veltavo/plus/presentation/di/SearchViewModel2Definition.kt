/*
 * Koin definition assembling SearchViewModel2 from seven dependencies in the calling scope,
 * including the dboard and search-bar view models and the dboard feature config repository.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.dboard.presentation.viewmodels.di.searchBarReducerQualifier
import com.veltavo.plus.presentation.viewmodels.SearchViewModel2
import org.koin.core.scope.Scope

object SearchViewModel2Definition : Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchViewModel2> {
    /**
     * Only the search bar reducer is looked up with searchBarReducerQualifier, so it must be
     * registered under that qualifier; the other six resolve by type alone.
     */
    override fun invoke(_scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchViewModel2 =
        SearchViewModel2(
            coroutineContextProvider = _scope.get(),
            searchBarReducer = _scope.get(searchBarReducerQualifier),
            dboardViewModel = _scope.get(),
            searchBarViewModel = _scope.get(),
            searchTargetLinkUseCase = _scope.get(),
            analyticsService = _scope.get(),
            dboardFeatureConfigRepository = _scope.get()
        )
}
