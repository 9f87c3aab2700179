/*
 * Koin definition that builds the error information tracker from the player event bridge, the
 * debug info store and the debug view manager.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.DebugInfoStore
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.tracking.ErrorInformationTracker
import com.veltavo.exoplayer.PlayerEventBridge
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ErrorInformationTrackerFactory : Function2<Scope, ParametersHolder, ErrorInformationTracker> {
    override fun invoke(
        `$this$scoped`: Scope,
        it: ParametersHolder
    ): ErrorInformationTracker {
        // All three are looked up by class with no qualifier, in constructor order, and the
        // parameters holder is ignored.
        return ErrorInformationTracker(
            `$this$scoped`.get(PlayerEventBridge::class, null, null),
            `$this$scoped`.get(DebugInfoStore::class, null, null),
            `$this$scoped`.get(PlayerDebugViewManager::class, null, null)
        )
    }
}
