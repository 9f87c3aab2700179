/*
 * Creates a TouchPatternTracker from a TriggerPatternLoader and the PlayerDebugViewManager, both
 * looked up in the supplied Koin scope without qualifiers or parameters.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.TouchPatternTracker
import com.veltavo.debugoverlay.TriggerPatternLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TouchPatternTrackerFactory : Function2<Scope, ParametersHolder, TouchPatternTracker> {
    override fun invoke(`$this$scoped`: Scope, it: ParametersHolder): TouchPatternTracker {
        // Both lookups must succeed, or Koin throws before the tracker is constructed.
        return TouchPatternTracker(
            `$this$scoped`.get(TriggerPatternLoader::class, null, null),
            `$this$scoped`.get(PlayerDebugViewManager::class, null, null),
        )
    }
}
