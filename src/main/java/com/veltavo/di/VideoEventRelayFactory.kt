/*
 * Creates an empty BehaviorStore of PlayerEvent2 values on every invoke. Whether callers share one
 * store depends on how this definition is registered.
 */
package com.veltavo.di

import com.veltavo.videoplayer.BehaviorStore
import com.veltavo.videoplayer.common.core.PlayerEvent2 as PlayerEvent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object VideoEventRelayFactory : (Scope, ParametersHolder) -> BehaviorStore<PlayerEvent> {
    override operator fun invoke(scope: Scope, parameters: ParametersHolder): BehaviorStore<PlayerEvent> = BehaviorStore()
}
