/*
 * Koin factory that wires the browse tracker to the composite analytics tracker.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.analytics.services.CompositeAnalyticsTracker
import com.veltavo.plus.ui.components.viewmodels.BrowseAnalyticsTracker
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a BrowseAnalyticsTracker that receives the composite tracker resolved from the scope.
 */
internal object BrowseAnalyticsTrackerFactory : Function2<Scope, ParametersHolder, BrowseAnalyticsTracker> {
    /**
     * There is a single lookup, by class and without a qualifier. Each call returns a new tracker
     * holding whichever composite instance the scope resolves.
     */
    public override fun invoke(scope: Scope, parameters: ParametersHolder): BrowseAnalyticsTracker =
        BrowseAnalyticsTracker(
                scope.get(CompositeAnalyticsTracker::class) as CompositeAnalyticsTracker
                    )
}
