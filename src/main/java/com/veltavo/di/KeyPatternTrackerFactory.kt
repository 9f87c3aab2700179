/*
 * Koin definition that builds the key pattern tracker from a trigger pattern loader and the debug
 * view manager.
 */
package com.veltavo.di

import com.veltavo.debugoverlay.KeyPatternTracker
import com.veltavo.debugoverlay.PlayerDebugViewManager
import com.veltavo.debugoverlay.TriggerPatternLoader
import org.koin.core.scope.Scope

internal object KeyPatternTrackerFactory : Function2<Scope, org.koin.core.parameter.ParametersHolder, KeyPatternTracker> {
  override fun invoke(scope: Scope, parameters: org.koin.core.parameter.ParametersHolder): KeyPatternTracker {
    // Both are looked up by class without a qualifier and cast to their own types; the parameters
    // are unused.
    return KeyPatternTracker(scope.get(TriggerPatternLoader::class, null, null) as TriggerPatternLoader, scope.get(PlayerDebugViewManager::class, null, null) as PlayerDebugViewManager)
  }
}
