/*
 * Koin definition that builds InteractiveHeroViewModel with the scope's CompositeAnalyticsTracker
 * as its trackerService; the passed parameters are not used.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.presentation.viewmodel.InteractiveHeroViewModel
import org.koin.core.scope.Scope

internal object InteractiveHeroViewModelDefinition : Function2<Scope, org.koin.core.parameter.ParametersHolder, InteractiveHeroViewModel> {
    override fun invoke(scope: Scope, it: org.koin.core.parameter.ParametersHolder): InteractiveHeroViewModel =
        InteractiveHeroViewModel(
            trackerService = scope.get(CompositeAnalyticsTracker::class, null, null)
        )
}
