/*
 * Creates an AnalyticsTrackingViewModel for Koin from a single dependency taken out of the
 * resolving scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.presentation.viewmodel.AnalyticsTrackingViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object AnalyticsTrackingViewModelDefinition : Lambda<AnalyticsTrackingViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, AnalyticsTrackingViewModel> {
    /**
     * The argument is positional, so its type follows the constructor's first parameter, and
     * reordering that constructor changes what is resolved.
     */
    override operator fun invoke(
        scope: Scope,
        parameters: org.koin.core.parameter.ParametersHolder,
    ): AnalyticsTrackingViewModel = AnalyticsTrackingViewModel(scope.get())
}
