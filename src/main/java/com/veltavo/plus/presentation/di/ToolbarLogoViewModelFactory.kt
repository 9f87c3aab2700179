/*
 * Builds ToolbarLogoViewModel from three unqualified lookups in the calling scope; the parameters
 * are never read.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import com.veltavo.plus.ui.components.viewmodels.ToolbarLogoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Same tracker, store and dispatchers lookups as the page factory, minus the session repository;
 * order follows the ToolbarLogoViewModel constructor.
 */
internal object ToolbarLogoViewModelFactory : Function2<Scope, ParametersHolder, ToolbarLogoViewModel> {
    /**
     * The cast to MviStore<ToolbarState, LogoState> is unchecked because of type erasure, so any
     * MviStore binding gets through. A mismatch in the type arguments shows up only later, when
     * dispatch or state is used.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): ToolbarLogoViewModel =
        ToolbarLogoViewModel(
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker,
                scope.get(MviStore::class) as MviStore<ToolbarState, LogoState>,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers
                    )
}
