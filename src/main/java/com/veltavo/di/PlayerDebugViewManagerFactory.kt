/*
 * Koin definition that builds a PlayerDebugViewManager, resolving both constructor arguments from
 * the calling scope.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.PlayerDebugViewManager
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PlayerDebugViewManagerFactory : (Scope, ParametersHolder) -> PlayerDebugViewManager {

    /**
     * Each scope.get() takes its type from the constructor parameter it fills; the parameters
     * holder is not read.
     */
    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): PlayerDebugViewManager = PlayerDebugViewManager(
        scope.get(),
        scope.get(),
    )
}
