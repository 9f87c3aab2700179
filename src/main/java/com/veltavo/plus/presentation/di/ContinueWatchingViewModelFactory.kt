/*
 * Builds a ContinueWatchingViewModel for Koin by resolving its four dependencies from the calling
 * scope without qualifiers, and never reads the parameter holder.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.domain.usecases.ContentRequestUseCase
import com.veltavo.plus.domain.usecases.ItemUpdateUseCase
import com.veltavo.plus.kotlin.coroutines.providers.CoroutineDispatchers
import com.veltavo.plus.ui.components.viewmodels.ContinueWatchingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Argument order must follow the ContinueWatchingViewModel constructor: tracker, dispatchers, item
 * update use case, then content request use case. Each lookup throws if unregistered.
 */
internal object ContinueWatchingViewModelFactory : Function2<Scope, ParametersHolder, ContinueWatchingViewModel> {
    /**
     * Each lookup passes only the class, so the qualifier defaults to null and only an unqualified
     * binding can match. The as casts fix the generic return type of get and perform no
     * conversion, and a new view model is built on every call.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): ContinueWatchingViewModel =
        ContinueWatchingViewModel(
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker,
                scope.get(CoroutineDispatchers::class) as CoroutineDispatchers,
                scope.get(ItemUpdateUseCase::class) as com.veltavo.plus.domain.usecases.ItemUpdateUseCase,
                scope.get(ContentRequestUseCase::class) as com.veltavo.plus.domain.usecases.ContentRequestUseCase
                    )
}
