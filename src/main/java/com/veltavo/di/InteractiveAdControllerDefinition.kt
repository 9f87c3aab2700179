/*
 * Koin definition that builds the interactive ad controller from the scope.
 */
package com.veltavo.di

import com.veltavo.ads.interactive.InteractiveAdController
import com.veltavo.overlay.OverlayEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.TypeQualifier
import org.koin.core.scope.Scope

object InteractiveAdControllerDefinition : Function2<Scope, ParametersHolder, InteractiveAdController> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): InteractiveAdController {
        // The player, overlay registry and ad tech delegate are resolved by parameter type. The
        // reset publisher needs an OverlayResetEvent type qualifier.
        return InteractiveAdController(
            discoveryPlayer = scope.get(),
            extraOverlayRegistry = scope.get(),
            adTechDelegate = scope.get(),
            overlayResetEventPublisher = scope.get(TypeQualifier(OverlayEvent.OverlayResetEvent::class))
        )
    }
}
