/*
 * Builds a HeroViewModel for Koin: invoke receives the resolving Scope and a ParametersHolder, and
 * it fills each of the three constructor arguments from that scope.
 */
package com.veltavo.plus.presentation.di

import com.veltavo.plus.ui.components.views.hero.HeroViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

internal object HeroViewDefinition : Lambda<HeroViewModel>(2),
    Function2<Scope, org.koin.core.parameter.ParametersHolder, HeroViewModel> {
    override operator fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): HeroViewModel {
        // Each scope.get() takes its type from the constructor parameter it fills, so the graph
        // needs a definition for every argument.
        return HeroViewModel(
            markHeroPrimaryAsTouchedUseCase = scope.get(),
            analyticsService = scope.get(),
            feedbackTracker = scope.get()
        )
    }
}
