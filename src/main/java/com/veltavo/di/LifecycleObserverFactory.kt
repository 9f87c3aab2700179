package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import org.koin.core.parameter.ParametersHolder as a
import org.koin.core.scope.Scope

/**
 * Each call gives a new observer, so instances are never shared between calls.
 */
object LifecycleObserverFactory : (Scope, a) -> ExoPlayerLifecycleObserver {
    override fun invoke(scope: Scope, parameters: a): ExoPlayerLifecycleObserver {
        return ExoPlayerLifecycleObserver()
    }
}
