package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.viewmodel.AnalyticsViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [AnalyticsViewModel]'s instance
 *
 * @see AnalyticsViewModel
 */
internal val AnalyticsTrackedViewModelFactory = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    AnalyticsViewModel(scope.get<CompositeAnalyticsTracker>())
}
