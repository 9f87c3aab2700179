package com.veltavo.di

import com.veltavo.debugoverlay.PlayerDebugViewManager
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Both constructor arguments come from the scope by type; their order follows the constructor.
 */
object DebugOverlayPreferencesFactory : (Scope, a) -> PlayerDebugViewManager {

    override fun invoke(
        scope: Scope,
        parameters: a
    ): PlayerDebugViewManager = PlayerDebugViewManager(
        scope.get(),
        scope.get(),
    )
}
