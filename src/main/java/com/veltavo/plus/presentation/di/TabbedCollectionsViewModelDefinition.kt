/*
 * Koin definition that assembles a TabbedCollectionsViewModel from five dependencies looked up in
 * the scope it is invoked with. It does not read the parameters holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.GetSearchConfigUseCase
import com.veltavo.plus.domain.usecases.TabbedComponentPageTypeUseCase
import com.veltavo.plus.domain.usecases.TabbedPageTypeUseCase
import com.veltavo.plus.ui.components.views.tabbed.TabbedCollectionsViewModel
import org.koin.core.scope.Scope

internal object TabbedCollectionsViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, TabbedCollectionsViewModel> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): TabbedCollectionsViewModel {
        // Each get names its class with a null qualifier and null parameters, so the unqualified
        // binding of that type is injected. If one is not declared, Koin throws when the view
        // model is created.
        return TabbedCollectionsViewModel(
            scope.get(TabbedPageTypeUseCase::class, null, null),
            scope.get(TabbedComponentPageTypeUseCase::class, null, null),
            scope.get(GetSearchConfigUseCase::class, null, null),
            scope.get(CompositeAnalyticsTracker::class, null, null),
            scope.get(ScreenLoadTimer::class, null, null)
        )
    }
}
