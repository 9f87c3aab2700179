/*
 * Builds the ClickEventTracker from three scope lookups, each given an explicit type argument, and
 * returns a PlayerClickTrackerImpl behind that interface.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.click.ClickEventTracker
import com.veltavo.plus.analytics.domain.usecases.click.PlayerClickTrackerImpl
import com.veltavo.plus.analytics.domain.usecases.click.ClickPayloadFactory
import com.veltavo.plus.analytics.repositories.AnalyticsTracker
import com.veltavo.plus.analytics.repositories.ScreenTracker
import org.koin.core.scope.Scope

internal object ClickTrackingUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ClickEventTracker> {

    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ClickEventTracker {
        val analyticsTracker = scope.get<AnalyticsTracker>()
        val screenTracker = scope.get<ScreenTracker>()
        val clickPayloadFactory = scope.get<ClickPayloadFactory>()

        // Arguments are positional: the screen tracker goes first and the analytics tracker
        // second, which is the reverse of the order in which they were fetched.
        return PlayerClickTrackerImpl(screenTracker, analyticsTracker, clickPayloadFactory)
    }
}
