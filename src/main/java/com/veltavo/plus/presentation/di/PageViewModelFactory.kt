/*
 * Supplies a Koin definition that builds a PageViewModel from four unqualified scope lookups,
 * ignoring the parameter holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.repositories.SessionRepository
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.presentation.state.MviStore
import com.veltavo.plus.presentation.viewmodels.PageViewModel
import com.veltavo.plus.presentation.viewmodels.state.LogoState
import com.veltavo.plus.presentation.viewmodels.state.ToolbarState
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Argument order must follow the PageViewModel constructor: tracker, MVI store, dispatchers, then
 * session repository. Each type must be resolvable from this scope.
 */
internal object PageViewModelFactory : Function2<Scope, ParametersHolder, PageViewModel> {
    /**
     * MviStore is looked up by its raw class with no qualifier, so only the unqualified MviStore
     * binding can match, and the cast to MviStore<ToolbarState, LogoState> goes unchecked at
     * runtime because of erasure. A store with other type arguments would fail only when it is
     * used. PaywallViewModelDefinition, by contrast, picks its MviStore instances by qualifier.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): PageViewModel =
        PageViewModel(
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker,
                scope.get(MviStore::class) as MviStore<ToolbarState, LogoState>,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers,
                scope.get(SessionRepository::class) as SessionRepository
                    )
}
