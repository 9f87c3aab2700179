/*
 * Koin definition that returns a new ExoPlayerLifecycleObserver on each call; the scope and
 * parameters are unused.
 */
package com.veltavo.di

import com.veltavo.exoplayer.ExoPlayerLifecycleObserver
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExoPlayerLifecycleObserverFactory : (Scope, ParametersHolder) -> ExoPlayerLifecycleObserver {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExoPlayerLifecycleObserver {
        return ExoPlayerLifecycleObserver()
    }
}
