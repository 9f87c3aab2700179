/*
 * Assembles TabbedTaxonomiesViewModel for Koin from ten scope-resolved dependencies, one of which,
 * toolbarViewModel, is itself obtained from the same scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.views.tabbed.taxonomies.TabbedTaxonomiesViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object TabbedTaxonomyViewModelDefinition : Lambda<TabbedTaxonomiesViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, TabbedTaxonomiesViewModel> {
    /**
     * The definition for toolbarViewModel must be reachable from this scope, and that type must be
     * resolvable here, or construction fails.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder,
    ): TabbedTaxonomiesViewModel = TabbedTaxonomiesViewModel(
        contentByAliasUseCase = scope.get(),
        paywallSignal = scope.get(),
        paywallSignalUseCase = scope.get(),
        favoriteToggleObservable = scope.get(),
        counter = scope.get(),
        analyticsTracker = scope.get(),
        appPreferenceMigration = scope.get(),
        dispatchers = scope.get(),
        videoCardSubtitleMapper = scope.get(),
        toolbarViewModel = scope.get()
    )
}
