/*
 * Returns an InteractionImpressionTracker as an ImpressionEventTracker. It takes a screen tracker,
 * a dispatcher, lunaLauncher and an analytics value mapper from the scope, each by its constructor
 * parameter's type, and the named arguments keep this independent of parameter order.
 */
package com.veltavo.plus.di.modules

import com.veltavo.plus.analytics.domain.usecases.impressions.ImpressionEventTracker
import com.veltavo.plus.analytics.domain.usecases.impressions.InteractionImpressionTracker
import org.koin.core.scope.Scope

internal object ImpressionUseCaseFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, ImpressionEventTracker> {
    override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): ImpressionEventTracker {
        return InteractionImpressionTracker(
            screenTracker = scope.get(),
            dispatcher = scope.get(),
            lunaLauncher = scope.get(),
            analyticsValueMapper = scope.get()
        )
    }
}
