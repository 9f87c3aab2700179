/*
 * Builds a DebugOverlayManager for Koin, resolving each of its three constructor arguments from
 * the scope by the parameter's declared type and ignoring call parameters.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugOverlayManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DebugOverlayControllerFactory : (Scope, ParametersHolder) -> DebugOverlayManager {
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): DebugOverlayManager = DebugOverlayManager(
                scope.get(),
                scope.get(),
                scope.get(),
        )
}
