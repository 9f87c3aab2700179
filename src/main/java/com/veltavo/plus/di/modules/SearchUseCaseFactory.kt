/*
 * Returns a SearchAnalyticsTrackerImpl as a SearchAnalyticsTracker; its two dependencies are
 * passed by position, each resolved from the scope by the type of the matching constructor
 * parameter.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.search.SearchAnalyticsTracker
import com.veltavo.plus.analytics.domain.usecases.search.SearchAnalyticsTrackerImpl
import org.koin.core.scope.Scope

internal object SearchUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, SearchAnalyticsTracker> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): SearchAnalyticsTracker =
        SearchAnalyticsTrackerImpl(
            scope.get(),
            scope.get()
        )
}
