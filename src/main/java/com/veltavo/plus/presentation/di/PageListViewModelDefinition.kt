package com.veltavo.plus.presentation.di

import com.veltavo.android.events.utils.ScreenLoadTimer
import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.viewmodel.PageListViewModel
import org.koin.core.scope.Scope

/**
 * Factory for the [PageListViewModel]'s instance
 *
 * @see PageListViewModel
 */
internal val PageListViewModelDefinition = { scope: Scope, _: org.koin.core.parameter.ParametersHolder ->
    PageListViewModel(
        scope.get<ScreenLoadTimer>(),
        scope.get<CompositeAnalyticsTracker>()
    )
}
