/*
 * Koin factory that builds HeroTrackingViewModel around the scope's CompositeAnalyticsTracker.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.ui.components.viewmodels.HeroTrackingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object HeroTrackingViewModelFactory : Function2<Scope, ParametersHolder, HeroTrackingViewModel> {
    public override fun invoke(scope: Scope, parameters: ParametersHolder): HeroTrackingViewModel =
        HeroTrackingViewModel(
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker
                    )
}
