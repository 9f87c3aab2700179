package com.veltavo.di

import com.veltavo.debugoverlay.DebugOverlayManager
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Builds a DebugOverlayManager from three scope lookups, matched by the constructor's parameter
 * types.
 */
object DebugOverlayControllerFactory : (Scope, a) -> DebugOverlayManager {
    override fun invoke(
        scope: Scope,
        parameters: a
    ): DebugOverlayManager = DebugOverlayManager(
                scope.get(),
                scope.get(),
                scope.get(),
        )
}
