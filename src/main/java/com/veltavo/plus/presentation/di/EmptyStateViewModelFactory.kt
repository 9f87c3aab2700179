package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.viewmodel.EmptyStateViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [EmptyStateViewModel]'s instance
 *
 * @see EmptyStateViewModel
 */
internal val EmptyStateViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    EmptyStateViewModel(scope.get<CompositeAnalyticsTracker>())
}
